/*
 * Handles three menu loads through one MenuModel. loadMenu calls the model's loadLocalMenu,
 * loadMenuDetail calls loadRemoteMenu with an operate type and app-store code, and
 * loadUnselectedMenu calls loadUnselectedMenu. Three show methods each pass a MenuEntity list to a
 * different view method.
 */
package com.galvera.module_airportservice.d;

import com.galvera.module_airportservice.contract.MenuContract;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.model.MenuModel;

import java.util.ArrayList;

public class MenuPresenter implements MenuContract.Presenter {

    private MenuContract.View2 view;
    private MenuModel model;

    public MenuPresenter(MenuContract.View2 view){
        this.view = view;
        this.model = new MenuModel();
    }

    @Override
    public void loadFail(String errorMsg) {
        view.loadFail(errorMsg);
    }

    public void loadMenu() {
        model.loadLocalMenu(this);
    }

    public void showMenu(ArrayList<MenuEntity> menus) {
        view.showMenuGroups(menus);
    }

    public void loadMenuDetail(String operateType,String appStoreCode) {
        model.loadRemoteMenu(operateType,appStoreCode,this);
    }

    /**
     * showSubMenu fills the view's selected list, while showExtraMenu fills its unselected list,
     * so the two lists are updated through separate calls.
     */
    public void showSubMenu(ArrayList<MenuEntity> menus) {
        view.showSelectedMenus(menus);
    }

    @Override
    public boolean isViewAttach() {
        return false;
    }

    @Override
    public void detachView() {

    }

    public void loadUnselectedMenu() {
        model.loadUnselectedMenu(this);
    }

    public void showExtraMenu(ArrayList<MenuEntity> menus) {
        view.showUnselectedMenus(menus);
    }
}
