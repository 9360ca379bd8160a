/*
 * Builds the home tab from three sources: an image carousel from the configure service, a grid of
 * enabled apps from FunctionPresenter, and an unread-message badge from RabitMqMsgPresenter.
 * addBusiness creates both presenters, registers with EventBus and starts all three loads, while a
 * RabitmqEvent with the refresh flag reloads only the badge. onDestroyView unregisters and
 * detaches both presenters, after which late presenter results are dropped. Tapping an app goes
 * through RouteConstant.goToIntentWithTravel, and tapping the message entry opens the list or a
 * login dialog depending on login state.
 */
package com.galvera.module_home.ui.fragment;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.interceptor.Transformer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvera.libbase.R;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.LoginStateTool;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.rxhttp.RxCommonObserver;
import com.galvera.libdb.dto.FunctionLAppEntity;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.event.RabitmqEvent;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.libutils.http.RxHttpsUtilsConfig;
import com.galvera.module_home.api.HomeApi;
import com.galvera.module_home.bean.BannerData;
import com.galvera.module_home.contract.FunctionContract;
import com.galvera.module_home.contract.RabitMqMsgContract;
import com.galvera.module_home.presenter.FunctionPresenter;
import com.galvera.module_home.presenter.RabitMqMsgPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页(MainActivity 第一个标签):轮播图、功能入口(经 RouteConstant.goToIntentWithTravel 打开)、未读消息数
 */
@Route(path = RouteConstant.Home_Fragment_Main)
public class HomeMainFragment extends BaseFragment implements FunctionContract.View, RabitMqMsgContract.View {
    private ViewPager vpBanner;
    private TextView tvMsgCount;
    private TextView tvMsg;
    private RecyclerView rvFunction;
    private BaseQuickAdapter<FunctionLAppEntity, BaseViewHolder> functionAdapter;
    /**
     * Backing list for BannerAdapter. It is refilled in place and never reassigned, so the adapter
     * always reads the current data.
     */
    private final List<BannerData> banners = new ArrayList<>();
    private FunctionPresenter functionPresenter;
    private RabitMqMsgPresenter msgPresenter;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.home_fragment_main, null);
    }

    @Override
    protected void initView(View view) {
        vpBanner = (ViewPager) view.findViewById(R.id.vp_banner);
        tvMsg = (TextView) view.findViewById(R.id.tv_home_msg);
        tvMsgCount = (TextView) view.findViewById(R.id.tv_home_msg_count);
        rvFunction = (RecyclerView) view.findViewById(R.id.rv_home_function);
        // Four apps per row.
        rvFunction.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvFunction.setNestedScrollingEnabled(false);
        functionAdapter = new BaseQuickAdapter<FunctionLAppEntity, BaseViewHolder>(R.layout.home_item_function, new ArrayList<FunctionLAppEntity>()) {
            @Override
            protected void convert(BaseViewHolder helper, FunctionLAppEntity item) {
                helper.setText(R.id.tv_function_name, item.getLappName());
                // The icon url is resolved through GlideUtil.getPicPath before loading, the same
                // way as banner images.
                GlideUtil.setImageView(mActivity, GlideUtil.getPicPath(item.getIconUrl()), (ImageView) helper.getView(R.id.iv_function_icon));
            }
        };
        rvFunction.setAdapter(functionAdapter);
        // Attached while banners is empty; loadBanner fills the list and notifies later.
        vpBanner.setAdapter(new BannerAdapter());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FunctionLAppEntity item = functionAdapter.getItem(position);
                // The user id is sent as a string, and webCore and the tapped view are passed
                // unchanged to RouteConstant.
                RouteConstant.goToIntentWithTravel(getActivity(), item.getLappName(), item.getEntryAddress(),
                        OperateUserInfoSPUtil.getUserId() + "", item.getWebCore(), view);
            }
        });
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in get the login dialog instead of the message list.
                if (LoginStateTool.isLogined()) {
                    ARouter.getInstance().build(RouteConstant.MsgListMain).navigation();
                } else {
                    RouteConstant.goTologinActivityWithDialog(getActivity(), RouteConstant.LOGIN_REFRESH_TYPE_DIALOG);
                }
            }
        });
    }

    @Override
    public void addBusiness() {
        // Both presenters must exist before loadUnRead, which uses msgPresenter.
        functionPresenter = new FunctionPresenter(this);
        msgPresenter = new RabitMqMsgPresenter(this);
        // Registered before the loads start, so a refresh event posted meanwhile still updates the
        // badge.
        EventBus.getDefault().register(this);
        // The user's source string is passed as the lappType argument.
        functionPresenter.getFunction(OperateUserInfoSPUtil.getUserName(), OperateUserInfoSPUtil.getUserSource());
        loadBanner();
        loadUnRead();
    }

    private void loadBanner() {
        RxHttpsUtilsConfig.getSingRxHttp()
                .baseUrl("http://api.host.example:5555/configure-service/")
                .createSApi(HomeApi.class)
                .getBannerData()
                .compose(Transformer.<ArrayList<BannerData>>switchSchedulers())
                .subscribe(new RxCommonObserver<ArrayList<BannerData>>() {
                    // Errors are ignored, so the current banners stay on screen.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(ArrayList<BannerData> list) {
                        // Refills the list in place; a null response leaves the carousel empty.
                        banners.clear();
                        if (list != null) {
                            banners.addAll(list);
                        }
                        // Together with getItemPosition returning POSITION_NONE, this rebuilds
                        // every page instead of keeping stale ones.
                        vpBanner.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /** 未读消息数:登录后向推送服务查询,未登录不显示 */
    private void loadUnRead() {
        if (LoginStateTool.isLogined()) {
            msgPresenter.getMsgUnRead(OperateUserInfoSPUtil.getUserId());
        } else {
            // When logged out, the badge is hidden without making a request.
            tvMsgCount.setVisibility(View.GONE);
        }
    }

    /** 收到推送消息后刷新未读数 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RabitmqEvent event) {
        // Only events flagged for refresh trigger a reload; null events and other events are
        // ignored.
        if (event != null && event.isRefresh()) {
            loadUnRead();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregister and detach before super, so no event or late result touches views that are
        // being torn down.
        EventBus.getDefault().unregister(this);
        functionPresenter.detachView();
        msgPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void getFunctionSuccess(ArrayList<FunctionLAppEntity> list) {
        //只显示启用的应用
        ArrayList<FunctionLAppEntity> shown = new ArrayList<>();
        if (list != null) {
            for (FunctionLAppEntity item : list) {
                // Only entries with enable equal to 1 pass: a list with 1, 0, 1 shows two apps,
                // and a null list clears the grid.
                if (item.getEnable() == 1) {
                    shown.add(item);
                }
            }
        }
        functionAdapter.setNewData(shown);
    }

    @Override
    public void getMsgUnReadSuccess(int count) {
        // The count display is capped: 150 shows 99+, and 0 sets the text to 0 but hides the
        // badge.
        tvMsgCount.setText(count > 99 ? "99+" : String.valueOf(count));
        tvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getMsgAllTypeSuccess(ResponseBody result) {
    }

    @Override
    public void getMsgListByTypeSuccess(String msgType, String msgTypeName, ArrayList<RabitMqMsgEntity> list) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Failures from either presenter are ignored on this page.
     */
    @Override
    public void loadFail(String codeOrMessage) {
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return (T) getActivity();
    }

    /** 轮播图:每页一张图和标题,点击打开其网页 */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The inflated page itself is the key object that instantiateItem returns.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Tells ViewPager every page is stale, so notifyDataSetChanged recreates all of them;
            // without this, pages would keep showing old banners.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final BannerData banner = banners.get(position);
            // Inflated without attaching, then added once below, so the container holds the page
            // exactly once.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.home_item_banner, container, false);
            ((TextView) page.findViewById(R.id.tv_banner_title)).setText(banner.getTitle());
            GlideUtil.setImageView(mActivity, GlideUtil.getPicPath(banner.getUrl()), (ImageView) page.findViewById(R.id.iv_banner));
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty jump url shows a toast; otherwise a web view opens with the
                    // banner's title.
                    if (!StringUtils.isEmpty(banner.getJumpUrl())) {
                        RouteConstant.goToWebView(banner.getTitle(), banner.getJumpUrl());
                    } else {
                        ToastUtils.showShortToast("链接地址为空");
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page that instantiateItem added; the object passed in is that same view.
            container.removeView((View) object);
        }
    }
}
