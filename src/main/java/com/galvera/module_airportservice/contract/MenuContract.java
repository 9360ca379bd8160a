/*
 * MVP contract for the menu screen: View2 takes three separate MenuEntity lists, one for each menu
 * area, and Presenter only inherits IBasePresenter.
 */
package com.galvera.module_airportservice.contract;

import com.galvera.libbase.base.IBasePresenter;
import com.galvera.libbase.base.IBaseView;
import com.galvera.module_airportservice.bean.entity.MenuEntity;

import java.util.ArrayList;

public interface MenuContract {

    interface View2 extends IBaseView {
        //显示默认菜单
        void showSelectedMenus(ArrayList<MenuEntity> menuEntities);

        //显示额外菜单
        void showUnselectedMenus(ArrayList<MenuEntity> menuEntities);

        //显示更多功能中的菜单
        void showMenuGroups(ArrayList<MenuEntity> menuEntities);
    }

    interface Presenter extends IBasePresenter {

    }
}
