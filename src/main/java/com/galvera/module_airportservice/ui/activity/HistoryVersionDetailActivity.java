/*
 * Shows one version record handed over through the static selectedVersion field, with a toolbar
 * chosen by the "isFromEmployee" extra. Both toolbars are bound in initView with back actions that
 * finish the activity; addBusiness then shows one and hides the other and sets the matching
 * employee mode before filling the text. The update content goes to the title view, and the time
 * and version go to the two views hidden in initView. A null selectedVersion leaves the fields
 * empty, and errors while filling are logged instead of thrown.
 */
package com.galvera.module_airportservice.ui.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.base.view.SimpleToolbar;
import com.galvera.libutils.common.DateTool;
import com.galvera.libutils.common.StringUtils;
import com.galvera.module_airportservice.R;
import com.galvera.module_airportservice.bean.HistoryVersionBean;

public class HistoryVersionDetailActivity extends BaseActivity {

    /**
     * Assigned by the caller before launch; left null, nothing is filled in.
     */
    public static HistoryVersionBean.ContentBean selectedVersion = null;

    private SimpleToolbar simpleToolbar;
    private MyToolbar myToolbar;
    private TextView titleText, contentText, timeText;
    private boolean isFromEmployee = false;

    @Override
    public int bindLayout() {
        return R.layout.airportservice_activity_historyversion_detail;
    }

    @Override
    public void initView(View view) {
        simpleToolbar = view.findViewById(R.id.toolbar);
        simpleToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back_triper);
        simpleToolbar.setLeftTitleClickListener(this::onSimpleToolbarBack);
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        myToolbar.setLeftTitleClickListener(this::onMyToolbarBack);
        simpleToolbar.setMainTitle("版本信息");
        myToolbar.setMainTitle("版本信息");

        titleText = view.findViewById(R.id.tv_title);
        contentText = view.findViewById(R.id.tv_content);
        timeText = view.findViewById(R.id.tv_time);
        // Content and time start hidden, and nothing in this class shows them again, so only the
        // update text is visible.
        contentText.setVisibility(View.GONE);
        timeText.setVisibility(View.GONE);


    }

    private void onSimpleToolbarBack(View view) {
        this.finish();
    }

    private void onMyToolbarBack(View view) {
        this.finish();
    }

    @Override
    public void addListener() {
    }

    @Override
    public void addBusiness(Context context) {
        // The flag defaults to false, which selects the simple toolbar; getExtras() must be
        // non-null for this line to run.
        isFromEmployee = getIntent().getExtras().getBoolean("isFromEmployee", false);
        if (isFromEmployee) {
            myToolbar.setVisibility(View.VISIBLE);
            simpleToolbar.setVisibility(View.GONE);
            setEmployee(true);
        } else {
            myToolbar.setVisibility(View.GONE);
            simpleToolbar.setVisibility(View.VISIBLE);
            setEmployee(false);
        }
        showVersionInfo();

    }


    private void showVersionInfo() {
        if (selectedVersion == null) return;
        // Any exception while formatting the timestamp or setting text is logged and stops the
        // remaining assignments, leaving later fields empty.
        try {
            titleText.setText(StringUtils.checkNull(selectedVersion.getUpdateContent()));
            timeText.setText(DateTool.longToString(selectedVersion.getUpdateTimestamp(), "yyyy年MM月dd日 HH:mm:ss"));
            contentText.setText(StringUtils.checkNull(selectedVersion.getVersion()));
        } catch (Exception e) {
            Log.e("HistoryVersionDetail", "Failed to show version info", e);
        }

    }
}
