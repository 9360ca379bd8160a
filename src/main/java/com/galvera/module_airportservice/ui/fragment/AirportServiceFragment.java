/*
 * Shows a function page with the user's chosen functions in a drag-reorderable grid, the remaining
 * functions grouped in an expandable list, a notice banner and a greeting. Loading runs as a
 * chain: the function tree request triggers the selected-functions request on success, that
 * callback triggers the other-functions request, and the last callback decides which sections are
 * visible. The text of the top button (Manage or Done) serves as the edit-mode flag, and the click
 * handlers read it before acting. The lists, several views, both adapters and one presenter are
 * static, which lets the static AddMenu, clickItem and showHideOtherFunction use them. Leaving
 * edit mode through the top button or the list long press, or removing the last chosen function,
 * rewrites the user's rows in a local table.
 */
package com.galvera.module_airportservice.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MySwipeRefreshLayout;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libbase.base.view.dialog.ContentShowDialog;
import com.galvera.libbase.commonmvp.presenter.GuidePresenter;
import com.galvera.libdb.dto.AppStoreInfoDto;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libdb.utils.DBLAppSelectManager;
import com.galvera.libutils.common.ApkUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.glide.GlideApp;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.adapter.DragGridAdapter;
import com.galvera.module_airportservice.adapter.MenuParentAdapter;
import com.galvera.module_airportservice.bean.FunctionNoticeDto;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.contract.AirportServiceContract;
import com.galvera.module_airportservice.contract.AppVersionInfoContract;
import com.galvera.module_airportservice.contract.FunctionNoticeContract;
import com.galvera.module_airportservice.drag.DragCallback;
import com.galvera.module_airportservice.drag.DragForScrollView;
import com.galvera.module_airportservice.drag.DragGridView;
import com.galvera.module_airportservice.drag.OnItemClickListener;
import com.galvera.module_airportservice.presenter.AirportServicePresenter;
import com.galvera.module_airportservice.presenter.AppVersionInfoPresenter;
import com.galvera.module_airportservice.presenter.FunctionNoticePresenter;
import com.galvera.module_airportservice.ui.activity.AppStoreDetailActicity;
import com.galvera.module_airportservice.ui.activity.LAppAndNativeAppListActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/function/main")
public class AirportServiceFragment extends BaseFragment implements AirportServiceContract.View ,
        AppVersionInfoContract.View,FunctionNoticeContract.View {

    public static final String TAG = "AirportServiceFragment";

    /**
     * Static like the other views below, so the static methods can reach it; initView assigns it
     * again each time the view is built.
     */
    private static DragGridView dragGridView;

    private static FrameLayout flAddFunction;

    private AirportServicePresenter lappPresenter;


    private  static ExpandableListView expandableListView;
    private DragForScrollView sv_index;
    private SimpleToolbar toolbar;
    private MySwipeRefreshLayout refreshLayout;
    private TextView tv_top_sure;
    private ImageView ivBanner;

    //公告
    private LinearLayout llNoticeContent;
    private TextView  tvNoticeContent;//公告内容
    private TextView  tvFindNoticeDetail;//查看公告详情

    /**
     * Passed to DragGridAdapter when the grid is set up.
     */
    private static BaseApplication appContext;

    private ImageView ivAppStore;//app应用商店

    private TextView tvName;

    /**判断前面文字标题*/
    private static RelativeLayout rlTitleMyFunction;
    private static LinearLayout llTitleMoreFunction;
    private static ImageView ivArrow;//下拉标识

    /**
     * The two labels of the top button; since the label is the mode flag, comparisons elsewhere
     * must match these exact strings.
     */
    private String sSure = "完成";
    private String sManage = "管理";
    /**
     * Flipped only by the add-function tap; mode changes made in other ways leave it as it is.
     */
    private boolean clickAddFunctionIsEdit = false;//默认非编辑状态（管理）

    /**功能列表*/
    private static ArrayList<MenuEntity> menuList = new ArrayList<MenuEntity>();
    private static DragGridAdapter adapterSelect;
    private static MenuParentAdapter menuParentAdapter;

    /**
     * 选中的功能列表
     */
    private static List<MenuEntity> indexSelect = new ArrayList<MenuEntity>();

    /**
     * Read from preferences with 0 as default and used as the key of the user's rows in the local
     * selection table.
     */
    private static long userId; //用户ID
    private String userName;
    private String userRealName;
    private String userSource;

    private GuidePresenter guidePresenter;//新手指导

    /**
     * Static because the static clickItem asks it for version info when an app is not installed.
     */
    private static AppVersionInfoPresenter appVersionInfoPresenter;

    private FunctionNoticePresenter functionNoticePresenter;

    /**
     * Latest notice, null until getNoticeSuccess runs; the notice click listener reads it at click
     * time.
     */
    private FunctionNoticeDto noticeInfo;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        // Inflated with a null parent, so the root element's layout parameters are not applied
        // against a container.
        return inflater.inflate(R.layout.airportservice_fragment_airportservice,null);
    }

    @Override
    protected void initView(View view) {
        appContext=(BaseApplication)getActivity().getApplication();
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setMainTitle("功能");
        toolbar.setToolbarBackGroundResource(R.drawable.airportservice_shape_bg);
        toolbar.setRightTitle2Drawable(R.mipmap.airportservice_icon_top_napp);

        sv_index = (DragForScrollView) view.findViewById(R.id.sv_index);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        dragGridView = (DragGridView) view.findViewById(R.id.gridview);
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);

        tv_top_sure = (TextView) view.findViewById(R.id.tv_top_sure);
        // The page starts outside edit mode with the Manage label.
        tv_top_sure.setText(sManage);
        tv_top_sure.setVisibility(View.VISIBLE);

        refreshLayout.setEnabled(true);

        llNoticeContent = (LinearLayout) view.findViewById(R.id.ll_notice_content);
        tvNoticeContent = (TextView) view.findViewById(R.id.tv_notice_content);//公告内容
        tvFindNoticeDetail = (TextView) view.findViewById(R.id.tv_find_detail);//查看公告详情

        flAddFunction = (FrameLayout) view.findViewById(R.id.fl_add_function);

        rlTitleMyFunction = (RelativeLayout) view.findViewById(R.id.rl_title_my_function);
        llTitleMoreFunction = (LinearLayout) view.findViewById(R.id.ll_title_more_function);
        ivArrow = (ImageView) view.findViewById(R.id.iv_arrow);

        ivAppStore = (ImageView) view.findViewById(R.id.iv_appstore) ;//应用商店
        ivBanner = (ImageView)view.findViewById(R.id.iv_banner);//公告
        tvName = (TextView) view.findViewById(R.id.tv_name);
    }

    @Override
    public void initData() {
        //初始化个人数据
        initMyData();
        // Presenters come after initMyData because the first request sends userName and
        // userSource, and both adapters must exist before refresh since the success callbacks
        // notify them.
        initPresenter();
        //初始化选中列表
        initSelectAdapter();
        //初始化其它列表
        initOtherFunctionAdapter();

        refresh();

        // Pull-to-refresh reruns the whole load chain; it is disabled while editing.
        refreshLayout.setOnRefreshListener(() -> {
            loadData();
        });

        //添加新手指导 获取到原生功能引导View
        FrameLayout flRightTitle2 = toolbar.getLlRightTitle2();
        // The guide is anchored to the toolbar's second right-title container, the same one whose
        // click opens the app list.
        guidePresenter.guideNativeApp(this, flRightTitle2);
    }

    @Override
    public void initListener() {
        tv_top_sure.setOnClickListener(v -> {
            isEdit();
        });

        // The label is set to match the edit state that this tap leaves.
        flAddFunction.setOnClickListener(v -> {
            if (clickAddFunctionIsEdit) {
                tv_top_sure.setText(sManage);
                endEidtFunction();
            }else{
                tv_top_sure.setText(sSure);
                editFunction();
            }
            // This path never calls insertSelectLapp, so ending edit mode here does not save the
            // selection.
            clickAddFunctionIsEdit = !clickAddFunctionIsEdit;
        });

        toolbar.setRightTitle2ClickListener(v -> {
            goToLappAndNativeAppActivity();
        });

        llTitleMoreFunction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the other-function list and swaps the arrow to match;
                // showHideOtherFunction can later reset both from the chosen count.
                if(expandableListView.getVisibility()==View.VISIBLE){
                    expandableListView.setVisibility(View.GONE);
                    ivArrow.setBackground(getResources().getDrawable(R.mipmap.airportservice_icon_arrow_down));
                }else{
                    expandableListView.setVisibility(View.VISIBLE);
                    ivArrow.setBackground(getResources().getDrawable(R.mipmap.airportservice_icon_arrow_up));
                }
            }
        });
        // Opens the same app list as the toolbar icon.
        RxViewUtils.clickAction(ivAppStore, new RxViewUtils.Action() {
            @Override
            public void click() {
                goToLappAndNativeAppActivity();//原生应用商店列表
            }
        });
    }

    /**
     * 跳转到原生应用商店列表
     */
    private void goToLappAndNativeAppActivity(){
        Intent intent = new Intent(getActivity() , LAppAndNativeAppListActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the trimmed label: Manage enters edit mode; any other text ends it, lets
     * showHideOtherFunction collapse or expand the other list by count, then saves the chosen
     * list.
     */
    private void isEdit(){

        String sTopSure = tv_top_sure.getText().toString().trim();
        if(sTopSure.equals(sManage)){
            tv_top_sure.setText("完成");
            editFunction();
        }else{
            tv_top_sure.setText("管理");
            endEidtFunction();
            showHideOtherFunction();
            //绑定原生和L应用
            insertSelectLapp();
        }
    }

    @Override
    public void addBusiness() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {
        // Clears both the loading dialog and the pull indicator, since either may be showing,
        // before showing the formatted error text.
        dismissDialog();
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        // Returns null rather than the host activity.
        return null;
    }

    /**设置header*/
    private void setHeader() {
        if (noticeInfo != null) {
            try {
                tvNoticeContent.setText(StringUtils.getStringCheckNull(noticeInfo.getContent(), "暂无公告"));


                // Placeholder and error image are the same default banner; disk caching is off
                // while the memory cache is still used.
                GlideApp.with(getActivity()).load(GlideUtil.getPicPath(noticeInfo.getImageId()))
                        .placeholder(R.mipmap.airportservice_icon_banner)
                        .error(R.mipmap.airportservice_icon_banner)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(ivBanner);
                // The click listener is added only for non-empty content, and once added it stays
                // and shows whatever noticeInfo holds at click time.
                if(!StringUtils.isEmpty(noticeInfo.getContent())) {
                    llNoticeContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContentShowDialog personNameNumConfirmDialog = new ContentShowDialog(getActivity(), noticeInfo.getContent());
                            personNameNumConfirmDialog.show();
                        }

                    });
                }

            } catch (Exception e) {
                // Any exception here is only printed, so the header may stay partly updated.
                e.printStackTrace();
            }
        }

    }


    /**
     * 初始化选中列表
     */
    private void initSelectAdapter() {
        adapterSelect = new DragGridAdapter(getActivity(), appContext,indexSelect);
        dragGridView.setAdapter(adapterSelect);
        //item中的删除
        adapterSelect.setDragController(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String label = tv_top_sure.getText().toString().trim();
                if(label.equals(sSure)){
                    DelMeun(indexSelect.get(position),position);
                }
            }
        });
        //点击GridView跳转模块、其它
        dragGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String label = tv_top_sure.getText().toString().trim();
                // Taps launch a function only outside edit mode; in edit mode they are ignored.
                if(!label.equals(sSure)){//管理状态非删除
                    MenuEntity menuEntity=indexSelect.get(position);
                    clickItem(menuEntity);
                }
            }
        });

        /**
         * 开始拖拽监听器，此处的滑动是配合DragGridView而必须实现的
         */
        dragGridView.setDragCallback(new DragCallback() {
            @Override
            public void startDrag(int position) {
                sv_index.startDrag(position);
            }

            @Override
            public void endDrag(int position) {
                sv_index.endDrag(position);
            }
        });

        /**长按监听*/
        dragGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            // A long press enters edit mode, switching the label to Done if needed, and starts
            // dragging the pressed cell; returning false leaves the long click unconsumed.
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                String label = tv_top_sure.getText().toString().trim();
                if(label.equals(sManage)){
                    tv_top_sure.setText(sSure);
                }
                editFunction();
                dragGridView.startDrag(position);
                return false;
            }
        });
    }

    /**
     * 进入编辑模式
     */
    private void editFunction() {
        // Pull-to-refresh stays off until endEidtFunction turns it back on; the parent adapter is
        // skipped if it was never created.
        adapterSelect.enterEditMode();
        if(menuParentAdapter!=null)menuParentAdapter.setEdit();
        refreshLayout.setEnabled(false);
    }

    /**
     *结束编辑模式
     */
    private void endEidtFunction() {
        adapterSelect.exitEditMode();
        if(menuParentAdapter!=null)menuParentAdapter.endEdit();
        refreshLayout.setEnabled(true);
    }

    /**
     * 初始化其它列表
     */
    private void initOtherFunctionAdapter() {
        // Removes the default expand arrow from groups.
        expandableListView.setGroupIndicator(null);
        // Any failure while setting up the list is swallowed, leaving menuParentAdapter possibly
        // null, which editFunction and endEidtFunction check for.
        try {
            menuParentAdapter = new MenuParentAdapter(this, menuList);
            expandableListView.setAdapter(menuParentAdapter);

            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Consuming group clicks keeps groups from collapsing on tap, so they stay as
                    // the expandGroup calls leave them.
                    return true;
                }
            });

            expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                    // A long press on the other-function list flips edit mode both ways. Like
                    // the Manage button, ending edit mode here saves the selection.
                    String label = tv_top_sure.getText().toString().trim();
                    if(label.equals(sManage)){
                        tv_top_sure.setText(sSure);
                        editFunction();
                    }else{
                        tv_top_sure.setText(sManage);
                        endEidtFunction();
                        insertSelectLapp();
                    }
                    return false;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 选中的功能列表移除
     * @param position
     */
    public void DelMeun(MenuEntity indexData, int position){

        // Removed by object equality, so position is not used to pick the item.
        indexSelect.remove(indexData);

        boolean isHaveType=false;
        for(int i=0;i<menuList.size();i++){
            MenuEntity menuEntity=menuList.get(i);
            List<MenuEntity> childs=menuEntity.getChilds();
            String title=menuEntity.getTitle();
            // A group matches when its title equals the item's type name; for example, an item of
            // type A goes back into group A.
            if(title.equals(indexData.getTypeName())){
                isHaveType=true;
                // The item is appended only after the first child sharing its type name is found,
                // so a matching group with no such child marks the type as present but does not
                // receive the item.
                for(int k=0;k<childs.size();k++){
                    if(childs.get(k).getTypeName().equals(indexData.getTypeName())) {
                        childs.add(indexData);
                        break;
                    }
                }
            }
        }

        // When no group title matched, a new group titled with the type name is appended with the
        // item as its only child.
        if (!isHaveType) {
            ArrayList<MenuEntity> myChilds = new ArrayList<>();
            myChilds.add(indexData);
            MenuEntity newGroup = new MenuEntity();
            newGroup.setTitle(indexData.getTypeName());
            newGroup.setChilds(myChilds);
            menuList.add(newGroup);
        }

        // Removing the last chosen function leaves edit mode, saves the now empty selection and
        // shows only the add-function placeholder; otherwise the page stays in edit mode.
        if (indexSelect == null || indexSelect.size() == 0) {
            tv_top_sure.setText(sManage);
            endEidtFunction();
            insertSelectLapp();
            flAddFunction.setVisibility(View.VISIBLE);
            rlTitleMyFunction.setVisibility(View.GONE);
            llTitleMoreFunction.setVisibility(View.GONE);
            dragGridView.setVisibility(View.GONE);
        }else{
            tv_top_sure.setText(sSure);
            editFunction();
            flAddFunction.setVisibility(View.GONE);
            rlTitleMyFunction.setVisibility(View.VISIBLE);
            llTitleMoreFunction.setVisibility(View.VISIBLE);
            dragGridView.setVisibility(View.VISIBLE);
        }

        // The other list is shown whatever the chosen count, overriding any earlier collapse.
        expandableListView.setVisibility(View.VISIBLE);

        if(menuParentAdapter!=null){
            menuParentAdapter.notifyDataSetChanged();
            // Every group is expanded again, since a newly added group would otherwise show
            // collapsed.
            for (int i = 0, count = menuParentAdapter.getGroupCount(); i < count; i++) {
                expandableListView.expandGroup(i);
            }
        }
        adapterSelect.notifyDataSetChanged();
    }

    /**
     * 将其它的加入到我的功能列表中.
     * @param menuEntity
     */
    public static void AddMenu(MenuEntity menuEntity){
        // Added at the end of the grid, after any existing chosen functions.
        indexSelect.add(menuEntity);//添加到我的列表

        for(int i=0;i<menuList.size();i++){
            MenuEntity entity = menuList.get(i);
            if(entity==null)continue;
            List<MenuEntity> childs = entity.getChilds();
            // A group that has no children is dropped, and scanning goes on with the next group.
            if(childs==null|| childs.size()<=0){
                menuList.remove(entity);
                i--;
                continue;
            }
            for(int k=0;k<childs.size();k++){
                // Children are matched by title, so the item need not be the same object as the
                // child being removed.
                if(childs.get(k).getTitle().equals(menuEntity.getTitle())){
                    childs.remove(k);//从其它列表里删除
                    if(childs==null|| childs.size()==0){
                        menuList.remove(entity);
                    }
                    // Ends only the child scan of this group; the outer loop goes on with later
                    // groups.
                    break;
                }
            }
        }
        // Both static adapters must already exist, so this works only after initSelectAdapter and
        // initOtherFunctionAdapter have run.
        menuParentAdapter.notifyDataSetChanged();
        adapterSelect.notifyDataSetChanged();
        flAddFunction.setVisibility(View.GONE);
        rlTitleMyFunction.setVisibility(View.VISIBLE);
        llTitleMoreFunction.setVisibility(View.VISIBLE);
        dragGridView.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.VISIBLE);
        // Hides the More header once no groups remain.
        if(menuList==null||menuList.size()==0){
            llTitleMoreFunction.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     */
    public static void clickItem(MenuEntity menuEntity){
        // Takes the activity from ViewManager because the method is static, and reads userId from
        // preferences again instead of the field.
        Activity activity = ViewManager.getInstance().currentActivity();
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(activity, "Apses");
        long userId = (long) instance.getSharedPreference("userId", 0L);
        String title=menuEntity.getTitle();
        // This one title opens a separate installed app by a fixed package name and its splash
        // activity; if that app is missing, a version request follows, and its success opens the
        // store detail page.
        if(title!=null&&title.equals("移动保障")) {
            String packageName = "com.taocares.mobilepro";
            if(ApkUtils.checkApkExist(activity,packageName)){
                ApkUtils.doStartApplicationWithPackageName(activity, packageName, packageName+".ui.activity.login.SplashActivity");
            }else{
                //提示去下载
                appVersionInfoPresenter.getVersionInfo(packageName,"android");
            }
        }else {
            // Every other function is routed by RouteConstant with its title, entry address, user
            // id as text and web core setting.
            RouteConstant.goToIntentWithEmployee(activity, menuEntity.getTitle(), menuEntity.getEntryAddress(), userId + "", menuEntity.getWebCore());
        }
    }

    /**
     *缓存个人信息*/
    private void initMyData() {
        // All user values come from the preferences file named Apses, with empty text or 0 as
        // defaults.
        SharedPreferencesHelper instance = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        userName = (String) instance.getSharedPreference("username","");
        userRealName = (String) instance.getSharedPreference("realname","");
        String nickName = (String) instance.getSharedPreference("nickname", "");
        // The nickname is passed as the fallback value for the real name in the greeting.
        tvName.setText("HI," + StringUtils.getStringCheckNull(userRealName, StringUtils.getStringCheckNull(nickName, "")));
        userSource = (String) instance.getSharedPreference("source","");
        userId = (long) instance.getSharedPreference("userId", 0L);
    }

    private void initPresenter() {
        lappPresenter = new AirportServicePresenter(this);
        functionNoticePresenter = new FunctionNoticePresenter(this);
        appVersionInfoPresenter = new AppVersionInfoPresenter(this);
        //新手指导
        guidePresenter=new GuidePresenter(this);
    }

    /**最初的刷新*/
    private void refresh() {
        // Measures the layout, shows the spinner and then starts the load.
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        // Starts two independent requests; the notice result arrives on its own and only updates
        // the header.
        showLoadingDialog();
        getFunctionFromNet();
        functionNoticePresenter.getNotice();
    }

    /**
     * 网络请求功能树列表
     */
    private void getFunctionFromNet() {
        lappPresenter.getFunctionFromNet(userName,userSource);
    }

    @Override
    public void getNoticeSuccess(FunctionNoticeDto notice) {
        noticeInfo = notice;
        setHeader();
    }

    /**获取选中的功能列表*/
    @Override
    public void getMySelectFunctionSuccess(ArrayList<MenuEntity> list) {
        // Cleared first, so an empty or null response leaves no chosen functions in the list.
        indexSelect.clear();
        if (list != null && list.size() > 0) {
            indexSelect.addAll(list);
            adapterSelect.notifyDataSetChanged();
        }
        // Always chains on to the other-function request, whether or not any chosen functions came
        // back.
        lappPresenter.getOtherFunction();
    }

    private static void showHideOtherFunction() {
        // Uses the current activity for resources because the method is static; with 7 or more
        // chosen functions the list is hidden with a down arrow, with 6 or fewer it is shown with
        // an up arrow.
        Activity activity = ViewManager.getInstance().currentActivity();
        //选中的功能超过6个时折叠其它功能列表
        if (indexSelect.size() > 6) {
            //箭头向下,列表折叠不显示
            expandableListView.setVisibility(View.GONE);
            ivArrow.setBackground(activity.getResources().getDrawable(R.mipmap.airportservice_icon_arrow_down));
        } else {
            //箭头向上,列表展开
            expandableListView.setVisibility(View.VISIBLE);
            ivArrow.setBackground(activity.getResources().getDrawable(R.mipmap.airportservice_icon_arrow_up));
        }
    }

    /**获取服务端服务列表*/
    @Override
    public void getFunctionFromNetSuccess(ArrayList<MenuEntity> list) {
        // The returned tree itself is not kept here; it only decides whether the chain goes on.
        refreshLayout.setRefreshing(false);
        dismissDialog();
        // An empty or null tree ends the chain, leaving the sections as they were.
        if (list != null && list.size() > 0){
            lappPresenter.getMySelectFunction();
        }
    }

    /**获取未选中的其他功能列表*/
    @Override
    public void getOtherFunctionSuccess(ArrayList<MenuEntity> list) {
        //其他功能列表
        if(list!=null&&list.size()>0){
            // Groups are replaced only for a non-empty response; an empty one keeps the previous
            // groups.
            menuList.clear();
            menuList.addAll(list);
            menuParentAdapter.notifyDataSetChanged();
            for(int i=0,count=menuParentAdapter.getGroupCount();i<count;i++){
                expandableListView.expandGroup(i);
            }
        }

        // With chosen functions the grid shows; for example, 3 chosen and 2 groups shows
        // everything, while 0 groups hides the More header and list.
        if(indexSelect!=null&&indexSelect.size()>0){
            flAddFunction.setVisibility(View.GONE);
            rlTitleMyFunction.setVisibility(View.VISIBLE);
            dragGridView.setVisibility(View.VISIBLE);
            if(menuList==null||menuList.size()==0){
                llTitleMoreFunction.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
            }else{
                //全部显示
                llTitleMoreFunction.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.VISIBLE);
            }
            // Runs after the branch above, so with 8 chosen and 2 groups the header stays visible
            // but the list ends up hidden.
            showHideOtherFunction();
        }else{
            rlTitleMyFunction.setVisibility(View.GONE);
            dragGridView.setVisibility(View.GONE);
            // With nothing chosen and no groups, every section is hidden and a toast says no
            // resources are assigned.
            if(menuList==null||menuList.size()==0){
                flAddFunction.setVisibility(View.GONE);
                llTitleMoreFunction.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
                ToastUtils.showShortToast("未分配相应的资源");
            }else{
                flAddFunction.setVisibility(View.VISIBLE);
                llTitleMoreFunction.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**插入L应用*/
    private void insertSelectLapp(){
        try {
            DBLAppSelectManager dbSelectManager = DBLAppSelectManager.getInstance(getActivity());
            // The user's old rows are deleted before inserting, so with nothing chosen the table
            // ends with no rows for this user.
            dbSelectManager.deleteItem(""+userId);//每次重新插入数据表之前清空用户存入表中的所有数据
            ArrayList<FunctionLAppEntity> list = new ArrayList<>();
            if(indexSelect!=null&&indexSelect.size()>0){
                for(int i=0;i<indexSelect.size();i++){
                    MenuEntity menuEntity=indexSelect.get(i);
                    FunctionLAppEntity entity = new FunctionLAppEntity();
                    // Rows are built in grid order, mapping title to lappName and icon to iconUrl,
                    // each tagged with the user id as text.
                    entity.setRecommend(menuEntity.getRecommend());
                    entity.setLappName(menuEntity.getTitle());
                    entity.setIconUrl(menuEntity.getIco());
                    entity.setEntryAddress(menuEntity.getEntryAddress());
                    entity.setTypeName(menuEntity.getTypeName());
                    entity.setNumber(menuEntity.getNumber());
                    entity.setUserId(userId + "");
                    list.add(entity);
                }
                dbSelectManager.insertList(list);
            }

        } catch (Exception e) {
            // A failure is only printed, so the table may be left cleared but not refilled.
            e.printStackTrace();
        }
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        // Retry refetches only the function tree, not the notice; its success continues the chain
        // as usual.
        getFunctionFromNet();
    }

    @Override
    public void getVersionInfoSuccess(AppStoreInfoDto dto) {
        if (dto != null) {
            Intent intent = new Intent(getActivity(), AppStoreDetailActicity.class);
            // The chosen app is passed through a static field set before the activity starts, not
            // through the intent.
            AppStoreDetailActicity.selectedApp = dto;
            startActivity(intent);
        }
    }
}
