/*
 * Shows the current user's advice list with search, pull-to-refresh, paged load-more,
 * swipe-to-delete, a hotline call button and an add button that opens SuggestionAddActivity. Every
 * load goes through loadAdviceList, which requests page pageIndex. showAdvices and showError then
 * use pageIndex == 0 to decide between replacing the list and appending to it. refreshList resets
 * paging and is used by search, pull-down, the first load, a successful delete and a successful
 * add. Load-more increments pageIndex, and showError steps it back when a later page fails.
 */
package com.galvera.module_suggestion.function.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseResult;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.CallPhoneUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.PermissionUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_suggestion.R;
import com.galvera.module_suggestion.function.adapter.AdviceListAdapter;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.constant.IntentConstant;
import com.galvera.module_suggestion.function.contract.AdviceListContract;
import com.galvera.module_suggestion.function.presenter.AdviceListPresenterImpl;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Registered under RouteConstant.Suggestion so ARouter can open this screen by path.
 */
@Route(path = RouteConstant.Suggestion)
public class SuggestionActivity extends BaseActivity implements AdviceListContract.View2, EasyPermissions.PermissionCallbacks {
    private SimpleToolbar toolbar;
    private EditText conditionInput;
    private SwipeMenuRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private AdviceListPresenterImpl presenter;
    private View emptyView;
    private AdviceListAdapter adapter;
    private Button hotlineButton;
    private Button addButton;
    private ImageView hotlineIcon;
    private long userId;
    /**
     * Zero-based page number. When it is 0, the next result replaces the list instead of
     * appending.
     */
    private int pageIndex = 0;
    /**
     * Any page shorter than this is treated as the last page in updateList.
     */
    private int pageSize = 20;
    /**
     * Every row gets the same right-side menu: the delete image at menu position 0, then a blank
     * item of width 5 at position 1.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            SwipeMenuItem item = new SwipeMenuItem(SuggestionActivity.this)
                    .setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
                    .setImage(R.drawable.suggestion_selector_content_delete)
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(item);

            SwipeMenuItem btnItemMiddle = new SwipeMenuItem(SuggestionActivity.this)
                    .setWidth(5)
                    .setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(btnItemMiddle);
        }
    };
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            // Kept final so the confirm handler can use it. The row's advice is looked up only
            // when the user confirms, not when the menu is tapped.
            final int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                // Only the delete image at position 0 acts. A tap on the blank item does nothing.
                if (menuPosition == 0) {
                    DialogUtils.showClickListenerDialog(SuggestionActivity.this, "删除该条信息?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The list does not change here. It reloads only when showDeleteResult
                            // sees success.
                            presenter.deleteAdvice(adapter.getItem(adapterPosition).getAdviceId());
                        }
                    });
                }
            }
        }
    };


    @Override
    public int bindLayout() {
        // Pan mode keeps the focused search field visible above the keyboard instead of resizing
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //设置布局内容
        return R.layout.suggestion_activity_main;
    }

    @Override
    public void initView(View rootView) {
        toolbar = (SimpleToolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle("" + this.getResources().getString(R.string.suggestion_app_name));
        conditionInput = (EditText) rootView.findViewById(R.id.condition);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        recyclerView = (SwipeMenuRecyclerView) rootView.findViewById(R.id.recycler_view);

        hotlineButton = (Button) rootView.findViewById(R.id.btn_bottom_two_left);
        addButton = (Button) rootView.findViewById(R.id.btn_bottom_two_right);
        hotlineIcon = (ImageView) rootView.findViewById(R.id.iv_button_left);

        hotlineIcon.setBackground(this.getResources().getDrawable(R.mipmap.suggest_icon_btn_hotline));
        hotlineButton.setText("客服热线");
        addButton.setText("添加");

        emptyView = rootView.findViewById(R.id.ll_empty_view);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hotlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // The number arrives later in showPhone, which either offers the call or shows a
                // toast.
                presenter.loadHotline();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SuggestionActivity.this, SuggestionAddActivity.class);
                // onActivityResult matches this request code to reload the list after a successful
                // add.
                startActivityForResult(intent, IntentConstant.REQUESTCODE_ADDSUGGESTION);
            }
        });

        conditionInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key reloads, using the typed text as the search content. Returning
                // false still lets the editor run its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshList();
                }
                return false;
            }
        });
    }

    @Override
    public void addBusiness(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(SuggestionActivity.this));
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        adapter = new AdviceListAdapter(R.layout.suggestion_item_suggestion);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number advances before the request. If the request fails, showError
                // steps it back so the same page is asked for again.
                pageIndex++;
                loadAdviceList();
            }
        });
        // The first load runs as a refresh: it starts at page 0 with load-more disabled until the
        // result arrives.
        refreshList();

    }

    @Override
    public void showAdvices(ArrayList<AdviceDto> items) {
        dismissDialog();
        // A page-0 result replaces the list, turns load-more back on after refreshList disabled
        // it, and stops the spinner. Later pages only append.
        boolean clear = (pageIndex == 0);
        if (clear) {
            updateList(true, items);
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            updateList(clear, items);
        }
    }

    @Override
    public void showError() {
        // A failed first page leaves the current rows in place. A failed later page steps
        // pageIndex back, for example from 3 to 2, so the next load-more requests page 3 again.
        boolean clear = (pageIndex == 0);
        if (clear) {
            adapter.setEnableLoadMore(true);
            refreshLayout.setRefreshing(false);
        } else {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showDeleteResult(BaseResult deleteResult) {
        // Only code 1 counts as success: it shows the server message and reloads from page 0. Any
        // other code leaves the screen unchanged.
        if (deleteResult.getCode() == 1){
        ToastUtils.showShortToast("" + deleteResult.getMessage());
        refreshList();}
    }


    @Override
    public void showPhone(String s) {
        dismissDialog();
        // An empty number shows a toast instead of the call dialog.
        if (!StringUtils.isEmpty(s)) {
            callHotline("" + s);
        } else {
            ToastUtils.showShortToast("无客服电话");
        }

    }

    /**
     * The user id is read again on every load. The search text is trimmed and adviceCode is always
     * empty.
     */
    private void loadAdviceList() {
        // A new presenter is built on every load. Delete and hotline actions use this field too,
        // so they depend on at least one load having run, which addBusiness ensures through
        // refreshList.
        presenter = new AdviceListPresenterImpl(this);
        userId = OperateUserInfoSPUtil.getUserId();
        showLoadingDialog();
        presenter.requestAdviceList("", conditionInput.getText().toString().trim(), userId, pageIndex, pageSize);
    }

    private void updateList(boolean clear, ArrayList<AdviceDto> items) {
        // A null page counts as size 0 for the end-of-list check below.
        int itemsSize = (items == null) ? 0 : items.size();
        // 数据显示
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Only an empty first page hides the list and shows the empty view. An empty later page
        // keeps the rows already shown.
        if (clear) {
            if (items == null || items.size() == 0) {
                adapter.setNewData(null);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                adapter.setNewData(items);
            }
        } else {
            // A non-empty later page is skipped only when the list is both scrolling and computing
            // layout. Otherwise it is appended.
            if (itemsSize > 0 && (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !recyclerView.isComputingLayout())) {
                adapter.addData(items);
            }
        }
        // With pageSize 20, a page of 7 calls loadMoreEnd, so no further page is requested. A full
        // page of 20 calls loadMoreComplete, so the next scroll to the bottom asks for another
        // page. On a first page, clear is passed as loadMoreEnd's gone flag, which hides the end
        // footer.
        if (itemsSize < pageSize) {
            adapter.loadMoreEnd(clear);
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void refreshList() {
        // Paging is reset and load-more disabled, so reaching the bottom cannot request page 1
        // while page 0 is still loading.
        pageIndex = 0;
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        loadAdviceList();
    }

    /**
     * 请求Fail
     *
     * @param msg
     */
    @Override
    public void loadFail(String msg) {
        // Runs for any failed request, list or not, and stops the spinner. It does not change
        // pageIndex or load-more state, which showError handles for list failures.
        dismissDialog();
        refreshLayout.setRefreshing(false);
        ToastUtils.showShortToast("" + BaseErrorInfoFormatByGson.errorInfo(msg));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code that SuggestionAddActivity.showAdvice sets for this request
        // triggers a reload.
        if (requestCode == IntentConstant.REQUESTCODE_ADDSUGGESTION && resultCode == IntentConstant.RESULTCODE_ADDSUGGESTION) {
            refreshList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SuggestionActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only the phone request code opens the app-settings dialog. Other permanently denied
            // requests are ignored.
            if (requestCode == CallPhoneUtils.RC_PHONE) {
                PermissionUtils.showAppSettingsDialogWithActivity(this, getResources().getString(R.string.toast_permission_denied_title), getResources().getString(R.string.toast_permission_info_phone));
            }
        }
    }

    private void callHotline(String phoneNumber) {
        CallPhoneUtils.showCallDialog(this, phoneNumber);
    }

    /**
     * Empty override, so the showLoadingDialog calls in this class show nothing.
     */
    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }


}
