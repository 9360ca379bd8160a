/*
 * Card-swipe screen for the lost-item list. It sizes the cards from the screen metrics and asks a
 * list presenter for the first page of items. The result is copied into the shared items list that
 * the card adapter reads. A fling removes the top card from the adapter, while the exit, scroll,
 * click and load-more callbacks do nothing. Load errors are shown as a short toast.
 */
package com.galvera.module_lost.employee.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.view.flingswipe.SwipeFlingAdapterView;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_lost.R;
import com.galvera.module_lost.employee.adapter.LostItemAdapter;
import com.galvera.module_lost.employee.contract.LostListContract;
import com.galvera.module_lost.employee.presenter.LostListPresenterImpl;
import com.galvera.module_lost.function.bean.dto.LostItemDto;
import com.galvera.module_lost.function.bean.qo.LostItemQo;

import java.util.ArrayList;

public class LostDisposedDetailActivity extends BaseActivity implements SwipeFlingAdapterView.OnItemClickListener, SwipeFlingAdapterView.onFlingListener, LostListContract.LostListView {

    private SwipeFlingAdapterView flingView;
    private ArrayList<LostItemDto> items = new ArrayList<>();
    private LostItemAdapter adapter;
    /**
     * Card size in pixels, computed in initView before the adapter is created with it.
     */
    private int cardWidth, cardHeight;
    private LostListPresenterImpl presenter;
    /**
     * Paging values passed by initData; only page 0 with 20 items is requested, since showMoreList
     * does nothing.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    @Override
    public int bindLayout() {
        return R.layout.lost_activity_disposed_detail;
    }

    @Override
    public void initView(View view) {

        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        int gridWidth = (int) (dm.widthPixels);
        int gridHeight = (int) (dm.heightPixels);

        // Leaves an 18dp margin on each side: on a screen 1080px wide at density 3, 1080 − 36×3 =
        // 972px.
        cardWidth = (int) (gridWidth - (18 * 2) * density);
        // Subtracts 338dp (86 + 100 + 152) for the other content: a screen 1920px tall at density
        // 3 gives 1920 − 1014 = 906px.
        cardHeight = (int) (gridHeight - (86 + 100 + 152)*density);

        if (flingView != null) {
            flingView.setIsNeedSwipe(true);
            // Both listeners point at this activity, so card flings and taps reach the callbacks
            // below.
            flingView.setFlingListener(this);
            flingView.setOnItemClickListener(this);
            // The adapter shares the items list, so showList only has to refill it and notify.
            adapter = new LostItemAdapter(items, cardWidth, cardHeight);
            flingView.setAdapter(adapter);
        }

    }

    @Override
    public void addListener() {

    }



    @Override
    public void addBusiness(Context context) {
        initData();
    }

    @Override
    public void onAdapterAboutToEmpty(int itemsInAdapter) {
    }

    @Override
    public void removeFirstObjectInAdapter() {
        // Drops the card that was just flung away; index 0 is the card on top.
        adapter.removeItem(0);
    }

    @Override
    public void onLeftCardExit(Object dataObject) {
        // 卡片左移消失
    }

    @Override
    public void onRightCardExit(Object dataObject) {
        // 卡片右移消失
    }

    @Override
    public void onScroll(float scrollProgressPercent, float scrollYProgressPercent) {
        // 卡片拖拽移动时回调
    }

    @Override
    public void loadFail(String msg) {
        // The raw error message is reformatted by the shared Gson error helper before it is shown.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
    }

    private void initData() {
        LostItemQo qo = new LostItemQo();
        qo.setItemDescribe("");
        presenter = new LostListPresenterImpl(this);
        // The presenter is given this activity as its view.
        presenter.loadItems(pageIndex, pageSize);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showList(ArrayList<LostItemDto> its) {
        // Replaces the list instead of appending to it, so a repeated first-page load does not
        // duplicate cards.
        items.clear();
        items.addAll(its);
        // The layout holds no fling view, so no adapter is made in initView.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMoreList(ArrayList<LostItemDto> its) {

    }

    @Override
    public void onItemClicked(MotionEvent event, View v, Object dataObject) {
        // 卡片点击事件
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
