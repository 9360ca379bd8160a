/*
 * Hosts two advice input fragments in a ViewPager with sliding tabs, and sends whichever map a
 * fragment submits to AddAdvicePresenterImpl. When a non-null saved advice comes back, the screen
 * sets RESULTCODE_ADDSUGGESTION and finishes, so the list screen reloads. A failure shows the
 * formatted error and keeps the screen open for another try. addBusiness builds the fragments,
 * toolbar, titles and fragment list before the pager adapter, and creates the presenter last.
 */
package com.galvera.module_suggestion.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.TabFragmetPagerAdapter;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_suggestion.R;
import com.galvera.module_suggestion.function.bean.dto.AdviceDto;
import com.galvera.module_suggestion.function.constant.IntentConstant;
import com.galvera.module_suggestion.function.contract.AdviceDetailContract;
import com.galvera.module_suggestion.function.presenter.AddAdvicePresenterImpl;
import com.galvera.module_suggestion.function.ui.fragment.ComplaintFragment;
import com.galvera.module_suggestion.function.ui.fragment.SuggestionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SuggestionAddActivity extends BaseActivity implements AdviceDetailContract.View2 {
    private SimpleToolbar toolbar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabFragmetPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> titles;
    private SuggestionFragment suggestionFragment;
    private ComplaintFragment complaintFragment;
    /**
     * Set only in addBusiness. submitAdvice depends on it being there before any fragment submits.
     */
    private AddAdvicePresenterImpl presenter;

    @Override
    public int bindLayout() {
        return R.layout.suggestion_activity_suggestion_add;
    }

    @Override
    public void initView(View rootView) {
        toolbar = (SimpleToolbar) rootView.findViewById(R.id.toolbar);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp);
    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {
        // createFragments must run before initFragmentList, which adds those two instances. Both
        // lists must exist before the adapter is built below.
        createFragments();
        initToolbar();
        initTitles();
        initFragmentList();
        pagerAdapter = new TabFragmetPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Fragments reach this presenter through submitAdvice, so it has to exist before their
        // submit buttons can be used.
        presenter = new AddAdvicePresenterImpl(this);
    }

    private void createFragments() {
        suggestionFragment = new SuggestionFragment();
        complaintFragment = new ComplaintFragment();
    }

    private void initTitles() {
        titles = new ArrayList<>();
        titles.add(this.getResources().getString(R.string.suggestion_title_suggest));
        titles.add(this.getResources().getString(R.string.suggestion_title_complaint));
    }

    private void initToolbar() {
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        toolbar.setMainTitle("" + this.getResources().getString(R.string.suggestion_app_name));

        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initFragmentList() {
        fragments = new ArrayList<>();
        fragments.add(complaintFragment);
        fragments.add(suggestionFragment);
    }

    /**
     * 交由presenter处理添 加
     *
     * @param map
     */
    public void submitAdvice(Map<String, Object> map) {
        // This class does not override showLoadingDialog, so the base dialog is shown here, and
        // showAdvice and loadFail close it. If the presenter rejects empty content, it only shows
        // a toast and neither callback runs.
        showLoadingDialog();
        presenter.submitAdvice(map);

    }


    /**
     * 显示添加后的信息
     *
     * @param adviceDto
     */
    @Override
    public void showAdvice(AdviceDto adviceDto) {
        dismissDialog();
        // A null advice leaves the screen open with no message.
        if (adviceDto != null) {
            ToastUtils.showShortToast("添加成功");
            // SuggestionActivity.onActivityResult checks for exactly this code before reloading
            // its list.
            setResult(IntentConstant.RESULTCODE_ADDSUGGESTION, new Intent());
            finish();

        }

    }

    /**
     * 错误处理
     *
     * @param msg
     */
    @Override
    public void loadFail(String msg) {
        dismissDialog();
        // The empty-string prefix turns a null msg into the text "null" before formatting, so the
        // formatter never receives null.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo("" + msg));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }
}
