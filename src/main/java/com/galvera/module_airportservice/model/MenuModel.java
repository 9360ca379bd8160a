/*
 * Keeps the user's menu in step between the server and two local tables: DBLAppManager holds the
 * enabled functions from the last remote load, and DBLAppSelectManager holds the user's chosen
 * ones, both keyed by the user id as a string. loadRemoteMenu refills the first table and shows
 * the full list as the sub menu. loadLocalMenu drops selections whose name is gone from the first
 * table, rewrites the selection rows from the matching full entries and shows them.
 * loadUnselectedMenu shows the rest, sorted by number and grouped by typeName, so both local loads
 * reflect whatever the last remote load stored. The database work needs a current activity;
 * without one, the local loads call nothing and the remote load skips only the table update.
 */
package com.galvera.module_airportservice.model;

import android.app.Activity;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libdb.utils.DBLAppManager;
import com.galvera.libdb.utils.DBLAppSelectManager;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportApi;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.d.MenuPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 功能：菜单model层
 */
public class MenuModel {
    /**
     * 加载本地存储的菜单
     * @param basePresenter
     */
    public void  loadLocalMenu(final MenuPresenter basePresenter){
        // The activity serves only as a Context for the database managers; when it is null, the
        // presenter is not called at all, so the view gets neither a menu nor null.
        Activity activity = ViewManager.getInstance().currentActivity();

        if(activity!=null){
            // The user id is turned into the key with accountId + "", the same string
            // setUserIdForAll stamps on the rows during a remote load.
            final long accountId = OperateUserInfoSPUtil.getUserId();

            DBLAppManager dbLAppManager = DBLAppManager.getInstance(activity);
            DBLAppSelectManager dbLAppSelectManager = DBLAppSelectManager.getInstance(activity);
            // These casts assume queryByKey returns an ArrayList.
            ArrayList<FunctionLAppEntity> dbList = (ArrayList<FunctionLAppEntity>) dbLAppManager.queryByKey(accountId + "");
            ArrayList<FunctionLAppEntity> selectDbList = (ArrayList<FunctionLAppEntity>) dbLAppSelectManager.queryByKey(accountId + "");

            //根据本地数据表刷新默认页菜单
            if(selectDbList!=null && selectDbList.size()>0){
                // Built in selection order: for each remaining selected name, every full-table row
                // with that name is added in full-table order. Example: selections [B, A] and full
                // table [A, B, C] give [B, A]; two full rows named A would both be added.
                ArrayList<FunctionLAppEntity> functionLAppEntities = new ArrayList<>();
                for(int i=0; i<selectDbList.size(); i++){
                    // A selected row whose lappName has no match through queryByName is deleted
                    // from the selection table.
                    List<FunctionLAppEntity> dbSubList = dbLAppManager.queryByName(selectDbList.get(i).getLappName());
                    if(dbSubList == null || dbSubList.size()==0){
                        dbLAppSelectManager.delete(selectDbList.get(i));//删除数据库
                    }
                }
                // Re-queried after the deletions, so this pass sees only the surviving selections.
                selectDbList = (ArrayList<FunctionLAppEntity>) dbLAppSelectManager.queryByKey(accountId + "");
                for(int i=0; i<selectDbList.size(); i++){
                    for(int j=0; j<dbList.size(); j++){
                        if(dbList.get(j).getLappName().equals(selectDbList.get(i).getLappName())){
                            functionLAppEntities.add(dbList.get(j));
                        }
                    }
                }

                // Deleting and then inserting replaces the user's selection rows with fresh copies
                // of the full-table rows, so selected items pick up the icon, address and number
                // from the last remote load.
                dbLAppSelectManager.deleteByKey(accountId + "");
                dbLAppSelectManager.insertAll(functionLAppEntities);

                // 默认菜单
                ArrayList<MenuEntity> menuEntities = toMenuEntities(functionLAppEntities);
                basePresenter.showMenu(menuEntities);
            }else{
                // When the user has no selected rows, the presenter gets null rather than an empty
                // list.
                basePresenter.showMenu(null);
            }


        }
    }
    /**
     * 加载远程的数据
     */
    public void loadRemoteMenu( String webCore, String termTypes,  final MenuPresenter basePresenter){
        //加载远程的  更多功能的数据
        RxHttpsUtilsConfig.getSingRxHttp().baseUrl("https://api.service.example/api/application-service/")
                .createSApi(AirportApi.class).getFunctionEntities(webCore,termTypes,"Android")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver() {
                    @Override
                    protected void onSuccess(Object response) {
                        // Unchecked cast of the raw response: only the list type is checked, not
                        // its elements.
                        ArrayList<FunctionLAppEntity> functionLAppEntities = (ArrayList<FunctionLAppEntity>) response;
                        handleFunctions(functionLAppEntities);
                    }

                    @Override
                    protected void onError(String errMsg) {
                        basePresenter.loadFail(errMsg);
                    }

                    protected void handleFunctions(ArrayList<FunctionLAppEntity> functionLAppEntities){
                        // Starts as a new list, so a null or empty response gives an empty list
                        // rather than null.
                        ArrayList<FunctionLAppEntity> functionBeanList = new ArrayList<>();
                        if(functionLAppEntities!=null && functionLAppEntities.size()>0){
                            for(int i=0; i<functionLAppEntities.size(); i++){
                                FunctionLAppEntity functionBean = functionLAppEntities.get(i);
                                // Only rows whose enable is exactly 1 are kept. Example: [A enable
                                // 1, B enable 2] keeps only [A], and a row left at 0 is dropped
                                // too.
                                if(functionBean.getEnable()==1){
                                    functionBeanList.add(functionBean);
                                }
                            }
                        }

                        Activity activity = ViewManager.getInstance().currentActivity();
                        if(activity!=null){
                            //更新数据表
                            long accountId = OperateUserInfoSPUtil.getUserId();

                            DBLAppManager dbLAppManager = DBLAppManager.getInstance(activity);
                            // The table is cleared and then refilled from this response, so
                            // functions the server drops or disables stop appearing in both local
                            // menus.
                            dbLAppManager.deleteAll();//删除数据库
                            // Stamps each row with the user id string so that queryByKey(accountId
                            // + "") in the two local loads finds it.
                            ArrayList<FunctionLAppEntity> needSaveList = setUserIdForAll(functionBeanList, accountId + "");
                            dbLAppManager.insertAll(needSaveList);//插入本地数据表

                        }

                        // 更多功能
                        if(functionBeanList!=null && functionBeanList.size()>0){
                            //更多功能的数据
                            ArrayList<MenuEntity> functionMenuList = toMenuEntities(functionBeanList);
                            // The sub menu shows the enabled rows in the server's order, without
                            // sorting or grouping.
                            basePresenter.showSubMenu(functionMenuList);
                        }else{
                            // An empty filtered list is reported as null rather than as an empty
                            // list.
                            basePresenter.showSubMenu(null);
                        }
                    }
                });
    }

    /**
     * 加载额外功能的数据
     * @param basePresenter
     */
    public void loadUnselectedMenu(MenuPresenter basePresenter){
        // The same activity guard applies: with no current activity, showExtraMenu is never
        // called.
        Activity activity = ViewManager.getInstance().currentActivity();
        if(activity!=null){
            long accountId = OperateUserInfoSPUtil.getUserId();

            DBLAppManager dbLAppManager = DBLAppManager.getInstance(activity);
            DBLAppSelectManager dbLAppSelectManager = DBLAppSelectManager.getInstance(activity);
            ArrayList<FunctionLAppEntity> dbList = (ArrayList<FunctionLAppEntity>) dbLAppManager.queryByKey(accountId + "");
            ArrayList<FunctionLAppEntity> selectDbList = (ArrayList<FunctionLAppEntity>) dbLAppSelectManager.queryByKey(accountId + "");

            for(int i=0; i<selectDbList.size(); i++){
                for(int j=0; j<dbList.size(); j++){
                    FunctionLAppEntity entity = selectDbList.get(i);
                    FunctionLAppEntity dbEntity = dbList.get(j);
                    if(entity.getLappName().equals(dbEntity.getLappName())){
                        dbList.remove(dbEntity);
                    }
                }
            }

            // 设置额外功能的数据
            if(dbList!=null && dbList.size()>0){
                // groupByType sorts the remaining rows by number before grouping them by typeName.
                ArrayList<MenuEntity> extraList = groupByType(dbList);
                basePresenter.showExtraMenu(extraList);
            }else{
                basePresenter.showExtraMenu(null);
            }
        }
    }

    //给list中的所有 FunctionBean 设置 userId
    private ArrayList<FunctionLAppEntity> setUserIdForAll(ArrayList<FunctionLAppEntity> functionBeanList, String userId){
        // Mutates the given entities in place with setUserId, and the returned list holds those
        // same objects, not copies.
        ArrayList<FunctionLAppEntity> newList = new ArrayList<>();
        for(int i=0;i<functionBeanList.size(); i++){
            FunctionLAppEntity functionBean = functionBeanList.get(i);
            functionBean.setUserId(userId);
            newList.add(functionBean);
        }

        return newList;
    }

    /**
     * Copies eight values per row: name, icon, typeName and entry address through the constructor,
     * then number, recommend, webCore and termTypes; output order matches input order.
     */
    private ArrayList<MenuEntity> toMenuEntities(List<FunctionLAppEntity> functionBeanList){
        ArrayList<MenuEntity> menuEntities = new ArrayList<>();
        for(int i=0; i<functionBeanList.size(); i++){
            FunctionLAppEntity functionBean = functionBeanList.get(i);

            MenuEntity menuEntity = new MenuEntity(functionBean.getLappName(), functionBean.getIconUrl(), functionBean.getTypeName(), functionBean.getEntryAddress());
            menuEntity.setNumber(functionBean.getNumber());
            menuEntity.setRecommend(functionBean.getRecommend());
            menuEntity.setWebCore(functionBean.getWebCore());
            menuEntity.setTermTypes(functionBean.getTermTypes());

            menuEntities.add(menuEntity);
        }

        return menuEntities;
    }

    /**
     * 根据分组标题对菜单list进行分组
     * @param list
     * @return
     */
    private ArrayList<MenuEntity> groupByType(ArrayList<FunctionLAppEntity> list){
        ArrayList<MenuEntity> newList = new ArrayList<>();

        // Sorts the caller's list in place, so dbList in loadUnselectedMenu ends up reordered as
        // well.
        ArrayList<FunctionLAppEntity> sortList = sortByNumber(list);//先排序
        ArrayList<MenuEntity> menuEntities = toMenuEntities(sortList);

        try{
            // The LinkedHashMap keeps groups in order of first appearance, so on sorted input each
            // group sits where its smallest number falls. Example: X(t1, 1), Y(t2, 2), Z(t1, 3)
            // give t1 [X, Z] and then t2 [Y].
            Map<String, List<MenuEntity>> map = groupByTypeName(menuEntities);
            Set<String> keySet = map.keySet();
            Iterator<String> entries = keySet.iterator();
            while(entries.hasNext()){
                // Each parent carries only a title and its children; no other fields are set on
                // it.
                MenuEntity newParentEntity = new MenuEntity();
                String typeName = entries.next();
                List<MenuEntity> everyMenuList = map.get(typeName);
                newParentEntity.setTitle(typeName);

                ArrayList<MenuEntity> everyMenuEntities = new ArrayList<>();
                for(int i=0; i<everyMenuList.size(); i++){
                    MenuEntity entity = everyMenuList.get(i);
                    everyMenuEntities.add(entity);
                }
                newParentEntity.setChilds(everyMenuEntities);

                newList.add(newParentEntity);
            }


        }catch (Exception e){
            // On an exception, newList keeps the groups added before the failure and is returned
            // as it is.
            e.printStackTrace();
        }

        return newList;
    }

    private Map<String, List<MenuEntity>> groupByTypeName(List<MenuEntity> list) throws Exception {
        Map<String, List<MenuEntity>> map = new LinkedHashMap<>();
        for (MenuEntity bean : list) {
            // A null typeName works as a map key, so rows without a type form one group titled
            // null.
            String title = bean.getTypeName();
            List<MenuEntity> everyGroup = map.get(bean.getTypeName());
            if (everyGroup == null) {
                everyGroup = new ArrayList<>();
                everyGroup.add(bean);
                map.put(title, everyGroup);
            } else {
                everyGroup.add(bean);
            }
        }
        return map;
    }

    /**
     * 根据 number 进行排序
     * @param functionBeanList 待排序的数据
     * @return
     */
    private ArrayList<FunctionLAppEntity> sortByNumber(ArrayList<FunctionLAppEntity> functionBeanList){
        // Sorts ascending by number. Collections.sort is stable, so rows with equal numbers keep
        // the order the query returned them in.
        Collections.sort(functionBeanList, new Comparator<FunctionLAppEntity>() {
            @Override
            public int compare(FunctionLAppEntity bean1, FunctionLAppEntity bean2) {
                int resultNumber = -1;
                int number1 = new Long(bean1.getNumber()).intValue();
                int number2 = new Long(bean2.getNumber()).intValue();
                resultNumber = number1 - number2;
                return resultNumber;
            }
        });

        return functionBeanList;
    }
}
