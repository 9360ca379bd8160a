/*
 * Search entry screen for one conversation's message history, started through
 * goToMsgSearchActivity with that conversation's jid. Three category labels and the search button
 * all lead to MsgSearchResultActivity with a title, a numeric filter, the trimmed query and the
 * jid. The filter field remembers the last category chosen, so the search button repeats it,
 * starting from text (1). The EditText hint doubles as mode state: choosing a category with an
 * empty query sets it to that category's label, and back first restores the plain hint before a
 * second back closes the screen.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jm.toolkit.manager.search.SearchManager;
import com.jm.toolkit.manager.search.entity.SearchMessageResult;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.module_gzbinstant.R;

import java.util.ArrayList;

public class MsgSearchActivity extends BaseActivity {
    private MyToolbar toolbar;
    private EditText etCondition;
    private TextView tvCancel;
    private TextView tvPic;
    private TextView tvVideo;
    private TextView tvFile;
    private RecyclerView rcl;

    private BaseQuickAdapter searchResultAdapter;

    private String jid;

    private SearchManager searchManager;
    private int count = 0;

    /**
     * Current category, paired in the code with text (1), pictures (4), videos (16) and files
     * (32); clickSearchView opens nothing for any other value.
     */
    private int filter = 1;
    private ArrayList<SearchMessageResult> searchMessageResults = new ArrayList<>();

    /**
     * addBusiness reads "jid" back through getExtras(), so the intent built here is the expected
     * way in.
     */
    public static void goToMsgSearchActivity(Context context, String jid) {
        Intent intent = new Intent(context, MsgSearchActivity.class);
        intent.putExtra("jid", jid);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_history_message_search;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("搜索");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);

        etCondition = view.findViewById(R.id.et_condition);
        tvCancel = view.findViewById(R.id.tv_cancel);
        // tvCancel is relabelled as the search button and wired to clickSearchView.
        tvCancel.setText("搜索");
        tvPic = view.findViewById(R.id.tv_pic);
        tvVideo = view.findViewById(R.id.tv_video);
        tvFile = view.findViewById(R.id.tv_file);
        rcl = view.findViewById(R.id.recycle_view);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(view -> {
            clickBack();
        });

        RxViewUtils.clickAction(tvPic, () -> {
            goToMsgSearchResultActivity("图片", 4);

        });
        RxViewUtils.clickAction(tvVideo, () -> {
            goToMsgSearchResultActivity("视频", 16);
        });
        RxViewUtils.clickAction(tvFile, () -> {
            goToMsgSearchResultActivity("文件", 32);
        });
        RxViewUtils.clickAction(tvCancel, () -> {
            clickSearchView();
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        jid = getIntent().getExtras().getString("jid");

        setEmployee(true);
    }

    /**
     * 点击后回退
     */
    private void clickBack() {
        CharSequence hint = etCondition.getHint();
        // A plain "搜索" hint means no category is active, so back closes the screen; any category
        // hint is reset first, so leaving takes two backs.
        if (hint.toString().equals("搜索")) {
            finish();
        } else {
            ViewUtils.editHint(etCondition, "搜索");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back follows the same two-step rule as the toolbar back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return true;
        }
        // Only back is consumed here; other keys reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 去搜索结果页面
     *
     * @param title
     * @param mfilter
     */
    private void goToMsgSearchResultActivity(String title, int mfilter) {
        // filter is updated before the query check, so the search button later reuses this
        // category even if nothing was searched.
        filter = mfilter;
        String sCondition = etCondition.getText().toString().trim();
        // An empty query sets the hint to the category label; the three media categories still
        // open results with the empty query, but text does not. Example: filter 1 with a blank
        // field makes the hint "搜索文本" and opens nothing.
        if (StringUtils.isEmpty(sCondition)) {
            ViewUtils.editHint(etCondition, "搜索" + title);
            if (mfilter == 4 || mfilter == 16 || mfilter == 32) {
                MsgSearchResultActivity.goToMsgSearchResultPicActivity(this, title, mfilter, sCondition, jid);
            }
        } else {
            MsgSearchResultActivity.goToMsgSearchResultPicActivity(this, title, mfilter, sCondition, jid);
        }

    }

    /**
     * 点击搜索
     */
    private void clickSearchView() {
        // Each case repeats the same title and filter the category labels use, so the button
        // searches in whichever category was chosen last.
        switch (filter) {
            case 1://文本
                goToMsgSearchResultActivity("文本", 1);
                break;
            case 4://图片
                goToMsgSearchResultActivity("图片", 4);
                break;
            case 16://视频
                goToMsgSearchResultActivity("视频", 16);
                break;
            case 32://文件
                goToMsgSearchResultActivity("文件", 32);
                break;
        }
    }


}
