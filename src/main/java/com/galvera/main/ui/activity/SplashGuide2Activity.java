/*
 * Shows guide pages in a ViewPager built from two parallel string arrays, and leaves for
 * MainActivity through the skip text or the enter button. addBusiness first stores that the guide
 * has been shown, then attaches the adapter and a page listener. enterMain records the user source
 * as traveller, starts MainActivity and finishes.
 */
package com.galvera.main.ui.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.bean.OperateAppSPUtil;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.main.R;

/**
 * 首次启动的引导页:几页功能介绍,最后一页“立即体验”(或任意页“跳过”)
 * 记下引导页已看过,进入首页
 */
public class SplashGuide2Activity extends BaseActivity {
    /**
     * GUIDE_TITLES and GUIDE_DESCS are indexed together by page position, so they must have the
     * same length. The length of GUIDE_TITLES sets both the page count and which page is last.
     */
    private static final String[] GUIDE_TITLES = {"航班动态", "出行服务", "机场服务"};
    private static final String[] GUIDE_DESCS = {
            "随时掌握航班起降与登机信息",
            "行程提醒、机场交通一手掌握",
            "值机、失物招领、智能客服一站办理"};

    private ViewPager guidePager;
    private TextView skipText;
    private Button enterButton;

    @Override
    public int bindLayout() {
        return R.layout.activity_splash_guide2;
    }

    @Override
    public void initView(View view) {
        guidePager = view.findViewById(R.id.vp_guide);
        skipText = view.findViewById(R.id.tv_skip);
        enterButton = view.findViewById(R.id.btn_enter);
    }

    @Override
    public void addListener() {
        skipText.setOnClickListener(v -> enterMain());
        enterButton.setOnClickListener(v -> enterMain());
    }

    @Override
    public void addBusiness(Context mContext) {
        //引导页只在首次启动时显示一次
        OperateAppSPUtil.saveShowSplash(false);
        guidePager.setAdapter(new GuidePagerAdapter());
        guidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showEnterButton(position);
            }
        });
        // Adding the listener does not fire onPageSelected for the starting page, so page 0 is
        // applied by hand. With three pages the button stays hidden until position 2.
        showEnterButton(0);
    }

    /**
     * 只有最后一页显示“立即体验”
     */
    private void showEnterButton(int position) {
        // With three titles the last index is 2, so only position 2 shows the button.
        enterButton.setVisibility(position == GUIDE_TITLES.length - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 未登录进入首页广场
     */
    private void enterMain() {
        OperateUserInfoSPUtil.putUserSource("traveller");
        startActivity(MainActivity.class);
        // Finishing after the start means Back from MainActivity does not return to the guide.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_TITLES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated with attachToRoot false and then added by hand. The returned
            // view is also the key that isViewFromObject compares.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.main_item_splash_guide, container, false);
            ((TextView) page.findViewById(R.id.tv_guide_title)).setText(GUIDE_TITLES[position]);
            ((TextView) page.findViewById(R.id.tv_guide_desc)).setText(GUIDE_DESCS[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned, so pages are not kept once the
            // pager drops them.
            container.removeView((View) object);
        }
    }
}
