/*
 * Builds the app menus for the airport service screen from two local tables: the apps the
 * logged-in user may open, and the subset the user picked. getFunctionFromNet fetches the app list
 * from the server, keeps enabled entries, refills the all-apps table with them and returns menu
 * items. getMySelectFunction prunes picked apps missing from that table and refreshes the rest
 * from it. getOtherFunction returns the unpicked apps sorted by number and grouped by type. The
 * user id comes from shared preferences through the current activity, and results go back through
 * the presenter's callbacks.
 */
package com.galvera.module_airportservice.model;

import android.app.Activity;

import com.allen.library.interceptor.Transformer;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libdb.utils.DBLAppManager;
import com.galvera.libdb.utils.DBLAppSelectManager;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_airportservice.api.AirportServiceApi;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.contract.AirportServiceContract;
import com.galvera.module_airportservice.presenter.AirportServicePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AirportServiceModel implements AirportServiceContract.Model {
    /**
     * Reconciles the saved selection with the all-apps table, rewrites the selection table, and
     * hands menu items to the presenter; with no saved picks it reports null rather than an empty
     * list.
     */
    @Override
    public void getMySelectFunction(AirportServicePresenter presenter) {
        Activity activity = ViewManager.getInstance().currentActivity();
        // Without an activity there is no context for preferences or the database, so the
        // presenter receives no callback at all.
        if (activity==null){
            return;
        }
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(activity, "Apses");
        // The id is stored as a Long; when absent it falls back to 0L, and the queries below then
        // use the string "0".
        long userId = (Long) sharedPreferencesHelper.getSharedPreference("userId", 0L);

        DBLAppManager dblAppManager = DBLAppManager.getInstance(activity);
        DBLAppSelectManager dblAppSelectManager = DBLAppSelectManager.getInstance(activity);

        ArrayList<FunctionLAppEntity> allListFromNet = (ArrayList<FunctionLAppEntity>) dblAppManager.queryList(userId+"");  //网上新获取到的，登录用户所有app
        ArrayList<FunctionLAppEntity> selectListFromDB = (ArrayList<FunctionLAppEntity>) dblAppSelectManager.queryList(userId+"");   //上次存到数据库中的用户选择app

        // Pruning and rebuilding run only when the user has saved picks.
        if (selectListFromDB!=null && selectListFromDB.size()>0){
            ArrayList<FunctionLAppEntity> selectList = new ArrayList<>();
            //考虑到网上新获取的登录用户的app和上次用户选择保存在数据库中的app可能不一样
            for (int i = 0; i < selectListFromDB.size(); i++) {
                String lappName = selectListFromDB.get(i).getLappName();
                // The lookup passes only the app name, not the user id, so a pick survives when a
                // row with that name is found.
                List<FunctionLAppEntity> lAppByNameListOld =dblAppManager.queryListByName(lappName);
                if (lAppByNameListOld==null || lAppByNameListOld.size()==0){
                    //此数据库中的app不是新拿到的用户的app
                    dblAppSelectManager.deleteInfo(selectListFromDB.get(i)); //去掉选择的app中后台配置中没有的app
                }
            }

            // Re-reads the selection after the deletes so the loop below sees only the surviving
            // picks.
            ArrayList<FunctionLAppEntity> selectListFromDBNew = (ArrayList<FunctionLAppEntity>) dblAppSelectManager.queryList(userId+"");

            // Outer loop over saved picks keeps the saved order while taking the fresh rows; e.g.
            // saved [B, A] and fresh [A, B, C] give the fresh B then the fresh A, with current
            // icon, address and number. A name present twice in the fresh list is added twice.
            for (int j = 0; j <selectListFromDBNew.size() ; j++) { //遍历：从上次的app中重新拿出新的数据
                for (int i = 0; i < allListFromNet.size(); i++) {
                    if (allListFromNet.get(i).getLappName().equals(selectListFromDBNew.get(j).getLappName())){
                        //若能从网上拿到上一次保存用户选择的app
                        selectList.add(allListFromNet.get(i));
                    }
                }
            }

            // Deleting this user's rows before inserting keeps the stale copies from sitting
            // beside the refreshed ones.
            dblAppSelectManager.deleteItem(userId+"");
            dblAppSelectManager.insertList(selectList); //重新持久化保存到数据库
            ArrayList<MenuEntity> menuEntities = fomateFunctionLappList(selectList);
            presenter.getMySelectFunctionSuccess(menuEntities);
        }else {
            presenter.getMySelectFunctionSuccess(null);     //保存的数据中没有选择的app
        }
    }

    /**
     * Requests the app list for the user and type on the Android platform;
     * Transformer.switchSchedulers sets the threads the request and callbacks run on.
     */
    @Override
    public void getFunctionFromNet(String userName, String lappType, AirportServicePresenter presenter) {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://service.example:5555/application-service/")
                .createSApi(AirportServiceApi.class)
                .getLAppList(userName, lappType, "Android")
                .compose(Transformer.switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<FunctionLAppEntity>>() {
                @Override
                protected void onError(String errorMsg) {
                    // On failure the local tables are left as they were and only the message is
                    // passed on.
                    presenter.loadFail(errorMsg);
                }

                @Override
                protected void onSuccess(ArrayList<FunctionLAppEntity> mylist) {
                    ArrayList<FunctionLAppEntity> list=new ArrayList<>();
                    // Only entries whose enable flag equals 1 are kept; a null or empty response
                    // yields an empty list.
                    if (mylist!=null && mylist.size()>0){
                        for (int i = 0; i < mylist.size(); i++) {
                            FunctionLAppEntity functionLAppEntity = mylist.get(i);
                            if (functionLAppEntity.getEnable()==1){
                                list.add(functionLAppEntity);
                            }
                        }
                    }

                    Activity activity = ViewManager.getInstance().currentActivity();
                    // Storage is refreshed only when an activity is showing, but the presenter is
                    // notified either way.
                    if (activity!=null) {
                        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(activity , "Apses");
                        long userId = (Long) sharedPreferencesHelper.getSharedPreference("userId", 0L);
                        DBLAppManager dblAppManager = DBLAppManager.getInstance(activity);
                        //先删除库里的所有数据
                        dblAppManager.deleteAllDir();
                        //插入新获取到的app数据
                        dblAppManager.insertList(setUserIdToLapp(list ,userId+""));
                    }
                    // An empty filtered list is reported as null rather than an empty menu.
                    if (list==null  || list.size()==0){
                        presenter.getFunctionFromNetSuccess(null);
                    }else {
                        ArrayList<MenuEntity> menuEntities = fomateFunctionLappList(list);
                        presenter.getFunctionFromNetSuccess(menuEntities);
                    }
                }
            });
    }

    /**
     * Reports the user's apps that are not in the selection, sorted and grouped by type, or null
     * when nothing is left.
     */
    @Override
    public void getOtherFunction(AirportServicePresenter presenter) {
        Activity activity = ViewManager.getInstance().currentActivity();
        if (activity==null) return;
        SharedPreferencesHelper sharedPreferencesHelper = SharedPreferencesHelper.getInstance(activity, "Apses");
        long userId = (Long) sharedPreferencesHelper.getSharedPreference("userId", 0L);
        DBLAppManager dblAppManager = DBLAppManager.getInstance(activity);
        DBLAppSelectManager dblAppSelectManager = DBLAppSelectManager.getInstance(activity);

        ArrayList<FunctionLAppEntity> allList = (ArrayList<FunctionLAppEntity>) dblAppManager.queryList(userId + ""); //用户所有APP
        ArrayList<FunctionLAppEntity> selectlist  = (ArrayList<FunctionLAppEntity>) dblAppSelectManager.queryList(userId + "");  //用户选择APP
        for (int j = 0; j < selectlist.size(); j++) {
            // Walks the all-apps list from the end so a removal does not shift positions still to
            // be visited; e.g. with [A, B, C] and B picked, index 1 is removed and index 0 is
            // checked next.
            for (int i = allList.size() - 1; i >= 0; i--) {
                FunctionLAppEntity selectlistAppEntity = selectlist.get(j);
                FunctionLAppEntity allLAppEntity = allList.get(i);
                if (selectlistAppEntity.getLappName() .equals(allLAppEntity.getLappName())){
                    allList.remove(allLAppEntity);
                }
            }
        }
        if (allList ==null || allList.size()==0){
            presenter.getOtherFunctionSuccess(null);    //没有剩余app
        }else {
            ArrayList<MenuEntity> menuEntities = getOtherFuntion(allList);
            presenter.getOtherFunctionSuccess(menuEntities);
        }
    }

    /**
     * 插入userId
     */
    private ArrayList<FunctionLAppEntity> setUserIdToLapp(ArrayList<FunctionLAppEntity> list ,String userId) {
        // Sets the id on each entity in place, so the caller's objects change too, and returns
        // them in a new list in the same order.
        ArrayList<FunctionLAppEntity> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FunctionLAppEntity functionLAppEntity = list.get(i);
            functionLAppEntity.setUserId(userId);
            arrayList.add(functionLAppEntity);
        }
        return arrayList;
    }

    /**
     * 普通的list转换MenuEntity
     */
    private ArrayList<MenuEntity> fomateFunctionLappList(List<FunctionLAppEntity> functionLAppEntities) {
        // Copies name, icon URL, type name and entry address through the constructor, then number,
        // recommend flag, web core and term types; output order matches the input.
        ArrayList<MenuEntity> list = new ArrayList<>();
        for (int i = 0; i < functionLAppEntities.size(); i++) {
            FunctionLAppEntity functionLAppEntity = functionLAppEntities.get(i);
            MenuEntity menuEntity = new MenuEntity(functionLAppEntity.getLappName(), functionLAppEntity.getIconUrl() ,functionLAppEntity.getTypeName() ,functionLAppEntity.getEntryAddress());
            menuEntity.setNumber(functionLAppEntity.getNumber());
            menuEntity.setRecommend(functionLAppEntity.getRecommend());
            menuEntity.setWebCore(functionLAppEntity.getWebCore());
            menuEntity.setTermTypes(functionLAppEntity.getTermTypes());
            list.add(menuEntity);
        }
        return list;
    }

    /**
     * 按number排序后按类型分组
     */
    private ArrayList<MenuEntity> getOtherFuntion(ArrayList<FunctionLAppEntity> functionLAppEntities) {
        // Makes one header MenuEntity per type name, titled with it and holding its apps as
        // children. Sorting first plus the insertion-ordered map puts groups in order of their
        // lowest number; e.g. numbers 1 (X), 2 (Y), 3 (X) give X [1, 3] then Y [2].
        ArrayList<MenuEntity> menuList = new ArrayList<>();
        // Sorts the passed list in place, so the caller's allList is reordered as well.
        ArrayList<FunctionLAppEntity> sortedEntities = sortByNumber(functionLAppEntities);
        ArrayList<MenuEntity> list = fomateFunctionLappList(sortedEntities);
        // An exception while grouping is printed and the headers built so far are returned.
        try {
            Map<String, List<MenuEntity>> groupFunctionMap = groupFunctionList(list);
            Iterator<String> iterator = groupFunctionMap.keySet().iterator();

            while (iterator.hasNext()){
                String typeName = iterator.next();
                MenuEntity index = new MenuEntity();
                List<MenuEntity> functionBeans = groupFunctionMap.get(typeName);
                index.setTitle(typeName);
                ArrayList<MenuEntity> menuEntities = new ArrayList<>();
                for (int i = 0; i < functionBeans.size(); i++) {
                    MenuEntity entity = functionBeans.get(i);
                    menuEntities.add(entity);
                }
                index.setChilds(menuEntities);
                menuList.add(index);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return menuList;
    }

    //根据typeName分组
    private Map<String ,List<MenuEntity>> groupFunctionList(List<MenuEntity> list) throws Exception{
        // LinkedHashMap keeps type names in first-seen order, which fixes the group order of the
        // menu.
        Map<String ,List<MenuEntity>> map = new LinkedHashMap<>();
        for(MenuEntity bean:list){
            List<MenuEntity> tempList = map.get(bean.getTypeName());
            if(tempList == null){
                tempList = new ArrayList<>();
                tempList.add(bean);
                map.put(bean.getTypeName(), tempList);
            }else {
                tempList.add(bean);
            }
        }
        return map;
    }

    /**
     * 根据number排序
     */
    private ArrayList<FunctionLAppEntity> sortByNumber(ArrayList<FunctionLAppEntity> list) {
        Comparator<FunctionLAppEntity> comparator = new Comparator<FunctionLAppEntity>() {
            @Override
            public int compare(FunctionLAppEntity s1, FunctionLAppEntity s2) {
                // Numbers are narrowed to int and subtracted, giving ascending order; e.g. 5
                // against 3 returns 2, so 3 sorts first.
                int s1Number = new Long(s1.getNumber().longValue()).intValue();
                int s2Number = new Long(s2.getNumber().longValue()).intValue();
                return s1Number - s2Number;
            }
        };
        // Collections.sort is stable, so apps with equal numbers keep their relative order.
        Collections.sort(list,comparator);
        return list;
    }
}
