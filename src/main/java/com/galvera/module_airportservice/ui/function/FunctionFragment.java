/*
 * Shows a user's chosen function shortcuts in a draggable grid, the rest of the menus in an
 * expandable list grouped by type name, and a notice banner at the top. initData reads the user
 * from shared preferences, creates the presenters and adapters, and starts loading. The presenters
 * report back through the View2 callbacks: showMenuGroups, showSelectedMenus, showUnselectedMenus,
 * showFunctionNotice, showAppStoreInfo and loadFail. Edit mode is mostly read from topSureText's
 * label: manageText means browsing and doneText means editing. The lists, adapters and several
 * views are static fields, shared with the static methods; initView, initGridView and
 * initExpandableList overwrite them.
 */
package com.galvera.module_airportservice.ui.function;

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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvera.libbase.base.BaseApplication;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.ViewManager;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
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
import com.galvera.module_airportservice.adapter.CateGridAdapter;
import com.galvera.module_airportservice.adapter.DragGridAdapter;
import com.galvera.module_airportservice.contract.AppStoreInfoContract;
import com.galvera.module_airportservice.contract.FunctionNoticeContract;
import com.galvera.module_airportservice.contract.MenuContract;
import com.galvera.module_airportservice.bean.FunctionNoticeDto;
import com.galvera.module_airportservice.bean.entity.MenuEntity;
import com.galvera.module_airportservice.d.AppStoreDetailPresenter;
import com.galvera.module_airportservice.d.FunctionNoticePresenter;
import com.galvera.module_airportservice.d.MenuPresenter;
import com.galvera.module_airportservice.drag.DragForScrollView;
import com.galvera.module_airportservice.drag.DragGridView;
import com.galvera.module_airportservice.drag.OnDragStateListener;
import com.galvera.module_airportservice.drag.OnItemClickListener;
import com.galvera.module_airportservice.ui.activity.AppStoreDetailActicity;
import com.galvera.module_airportservice.ui.activity.LAppAndNativeAppListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Function module page.
 */
public class FunctionFragment extends BaseFragment implements
        MenuContract.View2, AppStoreInfoContract.View2, FunctionNoticeContract.View2 {

    /**
     * Groups shown in the expandable list. Each group's title is a type name, and its childs are
     * the menus not in myFunctionList. The same list object is handed to CateGridAdapter, so it is
     * changed in place and then the adapter is notified.
     */
    private static ArrayList<MenuEntity> menuGroups = new ArrayList<>();
    /**
     * The user's chosen functions, in grid order. It is handed to DragGridAdapter, changed in
     * place, and written to the local database by saveMyFunctions.
     */
    private static List<MenuEntity> myFunctionList = new ArrayList<>();
    private static BaseApplication application;
    private static DragGridAdapter gridAdapter;
    private static CateGridAdapter expandAdapter;
    private static DragGridView gridView;
    private MySwipeRefreshLayout refreshLayout;
    private DragForScrollView scrollView;
    private static ExpandableListView expandableListView;
    private static LinearLayout moreFunctionTitle;
    private static RelativeLayout myFunctionTitle;
    private static ImageView arrowIcon;
    private static FrameLayout addFunctionLayout;
    /**
     * Static so that the static openMenu can use it; it stays null until initPresenters runs.
     */
    private static AppStoreDetailPresenter appStorePresenter;
    /**
     * Read from preferences in loadUserInfo, with a default of 0. Its string form keys this user's
     * rows in the local database.
     */
    private static long userId;

    private MenuPresenter dataPresenter;
    private FunctionNoticePresenter menuPresenter;
    private GuidePresenter guidePresenter;
    private ImageView bannerImage;
    private TextView nameText;
    private LinearLayout noticeLayout;
    private TextView noticeText;
    private TextView findDetailText;
    private TextView topSureText;
    private SimpleToolbar toolbar;
    private ImageView appStoreIcon;
    /**
     * The label of topSureText doubles as the edit-mode state. manageText is shown while browsing,
     * doneText while editing.
     */
    private String manageText = "管理";
    private String doneText = "完成";
    private String username;
    private String realname;
    private String source;
    /**
     * Read and flipped only by onAddFunctionClick; the other handlers decide from the label.
     */
    private boolean editing = false;
    /**
     * The last notice received. It stays null until showFunctionNotice runs, and showNotice
     * returns early while it is null.
     */
    private FunctionNoticeDto notice;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.airportservice_fragment_airportservice, null);
    }

    @Override
    protected void initView(View container) {
        // The cast needs the app's Application to be a BaseApplication; otherwise it throws
        // ClassCastException.
        application = (BaseApplication) getActivity().getApplication();
        toolbar = (SimpleToolbar) container.findViewById(R.id.toolbar);
        toolbar.setMainTitle("功能");
        toolbar.setToolbarBackGroundResource(R.drawable.airportservice_shape_bg);
        toolbar.setRightTitle2Drawable(R.mipmap.airportservice_icon_top_napp);

        scrollView = (DragForScrollView) container.findViewById(R.id.sv_index);
        refreshLayout = (MySwipeRefreshLayout) container.findViewById(R.id.refresh_layout);
        gridView = (DragGridView) container.findViewById(R.id.gridview);
        expandableListView = (ExpandableListView) container.findViewById(R.id.expandableListView);
        topSureText = (TextView) container.findViewById(R.id.tv_top_sure);
        // The page starts in browse mode with pull-to-refresh enabled.
        topSureText.setText(manageText);
        topSureText.setVisibility(View.VISIBLE);
        refreshLayout.setEnabled(true);
        noticeLayout = (LinearLayout) container.findViewById(R.id.ll_notice_content);
        noticeText = (TextView) container.findViewById(R.id.tv_notice_content);
        findDetailText = (TextView) container.findViewById(R.id.tv_find_detail);
        addFunctionLayout = (FrameLayout) container.findViewById(R.id.fl_add_function);
        myFunctionTitle = (RelativeLayout) container.findViewById(R.id.rl_title_my_function);
        moreFunctionTitle = (LinearLayout) container.findViewById(R.id.ll_title_more_function);
        arrowIcon = (ImageView) container.findViewById(R.id.iv_arrow);
        appStoreIcon = (ImageView) container.findViewById(R.id.iv_appstore);
        bannerImage = (ImageView) container.findViewById(R.id.iv_banner);
        nameText = (TextView) container.findViewById(R.id.tv_name);
    }

    @Override
    public void initData() {
        // Order matters here. requestMenus needs the username and source read in loadUserInfo. The
        // presenters must exist before loading starts, and both adapters should be set before any
        // callback notifies them.
        loadUserInfo();
        initPresenters();
        initGridView();
        initExpandableList();
        loadInitialData();
        // Pull-to-refresh reloads both the menus and the notice.
        refreshLayout.setOnRefreshListener(() -> refreshData());

        FrameLayout rightContainer = toolbar.getLlRightTitle2();
        guidePresenter.guideNativeApp(this, rightContainer);
    }

    private void refreshData() {
        loadData();
    }

    @Override
    public void initListener() {
        topSureText.setOnClickListener(v -> onTopSureClick(v));
        addFunctionLayout.setOnClickListener(v -> onAddFunctionClick(v));
        toolbar.setRightTitle2ClickListener(v -> onRightTitleClick(v));
        moreFunctionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the more-functions title hides or shows the group list and swaps the
                // arrow icon to match.
                if (expandableListView.getVisibility() == View.VISIBLE) {
                    expandableListView.setVisibility(View.GONE);
                    arrowIcon.setBackground(getResources().getDrawable(R.mipmap.airportservice_icon_arrow_down));
                } else {
                    expandableListView.setVisibility(View.VISIBLE);
                    arrowIcon.setBackground(getResources().getDrawable(R.mipmap.airportservice_icon_arrow_up));
                }
            }
        });

        RxViewUtils.clickAction(appStoreIcon, new RxViewUtils.Action() {
            @Override
            public void click() {
                openLAppList();
            }
        });
    }

    private void onTopSureClick(View v) {
        toggleEditMode();
    }

    private void onAddFunctionClick(View v) {
        // The label follows the local editing flag as it alternates; other handlers read
        // the label, not this flag.
        topSureText.setText(editing ? manageText : doneText);
        // Worked example: on the first tap editing is false, so the label becomes doneText, the
        // adapters enter edit mode, and editing becomes true. The second tap reverses all of this.
        if (editing) {
            enableDragging();
        } else {
            disableDragging();
        }
        editing = !editing;
    }

    private void onRightTitleClick(View v) {
        openLAppList();
    }

    /**
     * Open L-app list activity.
     */
    private void openLAppList() {
        Intent intent = new Intent(getActivity(), LAppAndNativeAppListActivity.class);
        startActivity(intent);
    }

    /**
     * Toggle drag-sort manage mode.
     */
    private void toggleEditMode() {
        // From browse mode it only enters edit mode. Leaving edit mode also recomputes the list
        // visibility and persists the grid, so the saved order is the one left after dragging.
        if (topSureText.getText().toString().trim().equals(manageText)) {
            topSureText.setText("完成");
            disableDragging();
        } else {
            topSureText.setText("管理");
            enableDragging();
            updateMoreFunctionVisibility();
            saveMyFunctions();
        }
    }

    @Override
    public void loadFail(String message) {
        // Stops the spinner started in loadInitialData, then shows the error message after
        // BaseErrorInfoFormatByGson formats it.
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(message));
    }

    /**
     * Render notice content and banner.
     */
    private void showNotice() {
        if (notice == null) {
            return;
        }
        try {
            noticeText.setText(StringUtils.getStringCheckNull(notice.getContent(), "暂无公告"));
            // Glide shows the bundled banner as placeholder and on error. With disk caching off,
            // the image is fetched again on each load.
            GlideApp.with(getActivity()).load(GlideUtil.getPicPath(notice.getImageId()))
                    .placeholder(R.mipmap.airportservice_icon_banner)
                    .error(R.mipmap.airportservice_icon_banner)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(bannerImage);

            // The click listener is only attached when there is content. It reads the notice field
            // at click time, so it shows whichever notice arrived last.
            if (!StringUtils.isEmpty(notice.getContent())) {
                noticeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ContentShowDialog(getActivity(), notice.getContent()).show();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while rendering is printed, and the remaining steps are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Set up grid adapter and item click listeners.
     */
    private void initGridView() {
        gridAdapter = new DragGridAdapter(getActivity(), application, myFunctionList);
        gridView.setAdapter(gridAdapter);
        // The adapter's callback only acts in edit mode (label equal to doneText). It moves the
        // item at that position out of the grid into the more-functions groups.
        gridAdapter.setDragController(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (topSureText.getText().toString().trim().equals(doneText)) {
                    moveToMoreFunctions(myFunctionList.get(position), position);
                }
            }
        });
        // A normal tap opens the menu only outside edit mode. In edit mode, taps are left to the
        // adapter's callback above.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (!topSureText.getText().toString().trim().equals(doneText)) {
                    openMenu(myFunctionList.get(pos));
                }
            }
        });
        // Drag start and end positions are forwarded to the scroll view.
        gridView.setDragCallback(new OnDragStateListener() {
            @Override
            public void onDragStart(int position) {
                scrollView.handleDragStart(position);
            }

            @Override
            public void onDragEnd(int position) {
                scrollView.handleDragEnd(position);
            }
        });
        // A long press switches to edit mode if needed and starts dragging that cell. Returning
        // false reports the long press as not consumed.
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (topSureText.getText().toString().trim().equals(manageText)) {
                    topSureText.setText(doneText);
                }
                disableDragging();
                gridView.startDrag(position);
                return false;
            }
        });
    }

    /**
     * Enter edit mode and disable refresh drag.
     */
    private void disableDragging() {
        // Edit mode also turns off pull-to-refresh. enableDragging undoes both changes.
        gridAdapter.enterEditMode();
        // expandAdapter can be null when initExpandableList failed before creating it.
        if (expandAdapter != null) {
            expandAdapter.enterEditMode();
        }
        refreshLayout.setEnabled(false);
    }

    /**
     * Exit edit mode and enable refresh drag.
     */
    private void enableDragging() {
        gridAdapter.exitEditMode();
        if (expandAdapter != null) {
            expandAdapter.exitEditMode();
        }
        refreshLayout.setEnabled(true);
    }

    /**
     * Set up expandable list.
     */
    private void initExpandableList() {
        expandableListView.setGroupIndicator(null);
        // If anything here throws, the rest is skipped silently and expandAdapter may stay null.
        // disableDragging, enableDragging and moveToMoreFunctions check for that case.
        try {
            expandAdapter = new CateGridAdapter(this, menuGroups);
            expandableListView.setAdapter(expandAdapter);
            // Returning true consumes group clicks, so groups can't be collapsed by tapping. They
            // are expanded in code after each data change.
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    return true;
                }
            });

            // Unlike the grid's long press, which only enters edit mode, a long press in the list
            // toggles between the two modes.
            expandableListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (topSureText.getText().toString().trim().equals(manageText)) {
                        topSureText.setText(doneText);
                        disableDragging();
                    } else {
                        topSureText.setText(manageText);
                        enableDragging();
                    }
                    return false;
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Move one item to more functions.
     */
    public void moveToMoreFunctions(MenuEntity menuEntity, int index) {
        // Removal matches by MenuEntity.equals; the position is not used to remove.
        myFunctionList.remove(menuEntity);
        boolean existed = false;
        // A group whose title equals the item's type name counts as existing. The item is appended
        // to that group only when it already holds a child of the same type name. The break
        // matters because the loop indexes the list it just grew.
        for (int i = 0; i < menuGroups.size(); i++) {
            MenuEntity parent = menuGroups.get(i);
            List<MenuEntity> childs = parent.getChilds();
            if (parent.getTitle().equals(menuEntity.getTypeName())) {
                for (int j = 0; j < childs.size(); j++) {
                    if (childs.get(j).getTypeName().equals(menuEntity.getTypeName())) {
                        childs.add(menuEntity);
                        break;
                    }
                }
                existed = true;
            }
        }

        // Example: an item of type "A" with no group titled "A" gets a new group "A" whose only
        // child is that item.
        if (!existed) {
            ArrayList<MenuEntity> entityList = new ArrayList<>();
            entityList.add(menuEntity);
            MenuEntity entity = new MenuEntity();
            entity.setTitle(menuEntity.getTypeName());
            entity.setChilds(entityList);
            menuGroups.add(entity);
        }

        // When the grid is emptied, the page leaves edit mode and saves. With an empty list,
        // saving only deletes this user's rows. The add-function placeholder then replaces the
        // grid and both titles.
        if (myFunctionList == null || myFunctionList.size() == 0) {
            topSureText.setText(manageText);
            enableDragging();
            saveMyFunctions();
            addFunctionLayout.setVisibility(View.VISIBLE);
            myFunctionTitle.setVisibility(View.GONE);
            moreFunctionTitle.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        } else {
            // Otherwise the page stays in edit mode, so the user can keep removing items.
            topSureText.setText(doneText);
            disableDragging();
            addFunctionLayout.setVisibility(View.GONE);
            myFunctionTitle.setVisibility(View.VISIBLE);
            moreFunctionTitle.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
        }

        expandableListView.setVisibility(View.VISIBLE);

        if (expandAdapter != null) {
            expandAdapter.notifyDataSetChanged();
            // Every group is re-expanded because group clicks are consumed and cannot expand them.
            for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so it is callable without a fragment reference; it works on the last initialized
     * views and adapters. The item is appended to the end of the grid.
     */
    public static void addToMyFunctions(MenuEntity menuEntity) {
        myFunctionList.add(menuEntity);
        // Groups are scanned from last to first, so removing group i doesn't shift the groups not
        // yet visited. In each group, only the first child with a matching title is removed.
        for (int i = menuGroups.size() - 1; i >= 0; i--) {
            MenuEntity parent = menuGroups.get(i);
            if(parent != null) {
                List<MenuEntity> childs = parent.getChilds();
                if (childs != null && childs.size() > 0) {
                    for (int j = 0; j < childs.size(); j++) {
                        if (childs.get(j).getTitle().equals(menuEntity.getTitle())) {
                            childs.remove(j);
                            if (childs == null || childs.size() == 0) {
                                // A group left with no children is dropped from the list.
                                menuGroups.remove(parent);
                            }
                            break;
                        }
                    }
                } else {
                    menuGroups.remove(parent);
                }
            }
        }

        expandAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();

        addFunctionLayout.setVisibility(View.GONE);
        myFunctionTitle.setVisibility(View.VISIBLE);
        moreFunctionTitle.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.VISIBLE);

        // The more-functions title is hidden once every group has been emptied.
        if (menuGroups == null || menuGroups.size() == 0) {
            moreFunctionTitle.setVisibility(View.GONE);
        }
    }

    public static void openMenu(MenuEntity recommendMenu) {
        // Uses the current activity from ViewManager and the user id from OperateUserInfoSPUtil,
        // not the fragment's fields.
        Activity activity = ViewManager.getInstance().currentActivity();
        long userId = OperateUserInfoSPUtil.getUserId();

        String title = recommendMenu.getTitle();
        // One fixed title is handled specially. If a fixed external package is installed, its
        // splash activity is launched; otherwise the app store detail for that package is
        // requested and arrives in showAppStoreInfo.
        if (title != null && title.equals("移动保障")) {
            boolean checkApkExist = ApkUtils.checkApkExist(activity, "com.taocares.mobilepro");
            if (checkApkExist) {
                ApkUtils.doStartApplicationWithPackageName(activity, "com.taocares.mobilepro", "com.taocares.mobilepro" + ".ui.activity.login.SplashActivity");
            } else {
                appStorePresenter.loadAppStoreDetail("com.taocares.mobilepro", "android");
            }
        } else {
            // Every other menu is routed by its title, entry address, web core and the user id as
            // a string.
            RouteConstant.goToIntentWithEmployee(activity, recommendMenu.getTitle(), recommendMenu.getEntryAddress(), userId + "", recommendMenu.getWebCore());
        }
    }

    /**
     * Load current user info for top bar and menu request.
     */
    private void loadUserInfo() {
        // All user fields come from one named preferences file, with empty-string defaults.
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        username = (String) helper.getSharedPreference("username", "");
        realname = (String) helper.getSharedPreference("realname", "");
        String nickName = (String) helper.getSharedPreference("nickname", "");
        nameText.setText("HI," + StringUtils.getStringCheckNull(realname, StringUtils.getStringCheckNull(nickName, "")));
        source = (String) helper.getSharedPreference("source", "");
        // The stored value must be a Long, or the cast throws ClassCastException.
        userId = (Long) helper.getSharedPreference("userId", 0L);
    }

    /**
     * Initialize presenters.
     */
    private void initPresenters() {
        dataPresenter = new MenuPresenter(this);
        menuPresenter = new FunctionNoticePresenter(this);
        appStorePresenter = new AppStoreDetailPresenter(this);
        guidePresenter = new GuidePresenter(this);
    }

    /**
     * Load initial function data.
     */
    private void loadInitialData() {
        // The layout is measured before the spinner is turned on. The spinner is turned off in
        // showSelectedMenus or loadFail.
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        loadData();
    }

    private void loadData() {
        requestMenus();
        // The menu request and the notice request are issued one after the other, with no ordering
        // between their replies.
        menuPresenter.loadFunctionNotice();
    }

    /**
     * Request menu data.
     */
    private void requestMenus() {
        dataPresenter.loadMenuDetail(username, source);
    }

    @Override
    public void showFunctionNotice(FunctionNoticeDto notice) {
        this.notice = notice;
        showNotice();
    }

    @Override
    public void showMenuGroups(ArrayList<MenuEntity> menuEntities) {
        // Cleared before the check, so a null or empty response leaves the grid empty; the adapter
        // is notified either way.
        myFunctionList.clear();
        if (menuEntities != null && menuEntities.size() > 0) {
            myFunctionList.addAll(menuEntities);
        }
        gridAdapter.notifyDataSetChanged();
        // With the grid filled, the presenter is then asked for the unselected menus.
        dataPresenter.loadUnselectedMenu();
    }

    /**
     * Update expandable list visibility based on my function count.
     */
    private static void updateMoreFunctionVisibility() {
        Activity activity = ViewManager.getInstance().currentActivity();
        // Example: 7 functions collapse the list and show the down arrow; 6 or fewer expand it and
        // show the up arrow. The current activity must be non-null for the icon lookup.
        if (myFunctionList.size() > 6) {
            expandableListView.setVisibility(View.GONE);
            arrowIcon.setBackground(activity.getResources().getDrawable(R.mipmap.airportservice_icon_arrow_down));
        } else {
            expandableListView.setVisibility(View.VISIBLE);
            arrowIcon.setBackground(activity.getResources().getDrawable(R.mipmap.airportservice_icon_arrow_up));
        }
    }

    @Override
    public void showSelectedMenus(ArrayList<MenuEntity> menuEntities) {
        // The spinner stops here. Only a non-empty result triggers a further loadMenu call.
        refreshLayout.setRefreshing(false);
        if (menuEntities != null && menuEntities.size() > 0) {
            dataPresenter.loadMenu();
        }
    }

    @Override
    public void showUnselectedMenus(ArrayList<MenuEntity> menuEntities) {
        // Unlike showMenuGroups, an empty or null response keeps the previous groups instead of
        // clearing them.
        if (menuEntities != null && menuEntities.size() > 0) {
            menuGroups.clear();
            menuGroups.addAll(menuEntities);
            expandAdapter.notifyDataSetChanged();
            for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
        }

        // With functions present, the grid shows and the more-functions section depends on whether
        // any groups remain.
        if (myFunctionList != null && myFunctionList.size() > 0) {
            addFunctionLayout.setVisibility(View.GONE);
            myFunctionTitle.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            if (menuGroups == null || menuGroups.size() == 0) {
                moreFunctionTitle.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
            } else {
                moreFunctionTitle.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.VISIBLE);
            }
            // This runs last, so with more than 6 functions the list is hidden even when groups
            // exist.
            updateMoreFunctionVisibility();
        } else {
            myFunctionTitle.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            // With no functions and no groups, the page shows nothing but a toast. With groups, it
            // shows the add-function placeholder and the list without its title.
            if (menuGroups == null || menuGroups.size() == 0) {
                addFunctionLayout.setVisibility(View.GONE);
                moreFunctionTitle.setVisibility(View.GONE);
                expandableListView.setVisibility(View.GONE);
                ToastUtils.showShortToast("未分配相应的资源");
            } else {
                addFunctionLayout.setVisibility(View.VISIBLE);
                moreFunctionTitle.setVisibility(View.GONE);
                expandableListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Persist current my functions.
     */
    private void saveMyFunctions() {
        try {
            DBLAppSelectManager mgr = DBLAppSelectManager.getInstance(getActivity());
            // All of this user's rows are deleted first, then the current list is inserted.
            // Example: 3 functions delete the old rows and insert 3 entities in grid order.
            mgr.deleteByKey(userId + "");
            ArrayList<FunctionLAppEntity> entities = new ArrayList<>();
            if (null != myFunctionList && myFunctionList.size() > 0) {
                for (int i = 0; i < myFunctionList.size(); i++) {
                    MenuEntity lAppDto = myFunctionList.get(i);
                    FunctionLAppEntity entity = new FunctionLAppEntity();
                    entity.setRecommend(lAppDto.getRecommend());
                    entity.setLappName(lAppDto.getTitle());
                    entity.setIconUrl(lAppDto.getIco());
                    entity.setEntryAddress(lAppDto.getEntryAddress());
                    entity.setTypeName(lAppDto.getTypeName());
                    entity.setNumber(lAppDto.getNumber());
                    entity.setUserId(userId + "");
                    entities.add(entity);
                }
                mgr.insertAll(entities);
            }
        } catch (Exception e) {
            // A database failure is printed. The deletion may already have happened at that point.
            e.printStackTrace();
        }
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        // A retry re-requests only the menus, not the notice.
        requestMenus();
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
    public void showAppStoreInfo(AppStoreInfoDto appStoreInfo) {
        // A null result is ignored. The detail reaches the next screen through the activity's
        // static selectedApp field, which is set before starting it.
        if (appStoreInfo != null) {
            Intent intent = new Intent(getActivity(), AppStoreDetailActicity.class);
            AppStoreDetailActicity.selectedApp = appStoreInfo;
            startActivity(intent);
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
