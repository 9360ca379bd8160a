/*
 * Shows one incoming friend request and lets the user accept or refuse it. The launcher puts a
 * description and a jid into the intent. addBusiness reads them and splits the description into
 * title and detail text. Accepting calls the toolkit's FriendManager, opens ChatActivity for that
 * jid and closes this screen. Refusing calls FriendManager and only closes the screen. An error
 * from either call is shown as a short toast and the screen stays open.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.friend.FriendManager;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.view.RxViewUtils;
import com.galvera.module_gzbinstant.R;

/**
 * 包 名 : com.galvera.module_gzbinstant.function.ui.activity
 * 功 能 :同意好友
 * 类 名 : AcceptFriendActivity
 */
public class AcceptFriendActivity extends BaseActivity {

    /**
     * Intent extra keys, shared by the launcher and initData.
     */
    private static final String DESC = "DESC";
    private static final String JID = "JID";

    private MyToolbar toolbar;

    private ImageView ivHead;
    private TextView tvTitle;
    private TextView tvDes;

    private RoundTextView tvRefuse;
    private RoundTextView tvStatus;

    private String desc;
    private String jid;

    /**
     * Open this screen through this launcher so both extras are set. Without them initData reads
     * nulls, showDetail leaves the texts as they are, and the accept and refuse calls get a null
     * jid.
     */
    public static void startActivityForAcceptFriend(Context context, String desc, String jid) {
        Intent intent = new Intent(context, AcceptFriendActivity.class);
        intent.putExtra(DESC, desc);
        intent.putExtra(JID, jid);
        context.startActivity(intent);
    }


    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_friendapply_accept;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("验证信息");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);

        ivHead = view.findViewById(R.id.iv_avatar);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDes = view.findViewById(R.id.tv_des);
        tvRefuse = view.findViewById(R.id.tv_refuse);
        tvStatus = view.findViewById(R.id.tv_status);
        tvStatus.setText("同意");


    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(view1 -> finish());

        RxViewUtils.clickAction(tvStatus, ()->acceptFriend());

        RxViewUtils.clickAction(tvRefuse, ()->refuseFriend());

    }


    @Override
    public void addBusiness(Context mContext) {
        // initData has to run before showDetail, because showDetail reads desc.
        setEmployee(true);
        initData();

        showDetail();

    }

    private void initData() {
        desc = getIntent().getStringExtra(DESC);
        jid = getIntent().getStringExtra(JID);
    }

    /**
     * desc is split on single spaces: the first piece becomes the title and the second the
     * description. Example: "Lee hello" shows title "Lee" and detail "hello". "Lee" alone gives
     * one piece, so nothing is set. In "Lee hi there" the word "there" is dropped.
     */
    private void showDetail() {
        if (!StringUtils.isEmpty(desc)) {
            String[] strs = desc.split(" ");
            if (strs != null && strs.length > 1) {
                tvTitle.setText(strs[0]);
                tvDes.setText(strs[1]);

            }
        }
    }

    /**
     * 接受为好友
     */
    private void acceptFriend(){
        FriendManager manager = JMToolkit.instance().getFriendManager();
        // On success the chat opens before finish(), so backing out of the chat skips this
        // finished request screen.
        manager.acceptFriend(this.jid, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                goToChatActivity();
                finish();
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }

    /**
     * 拒绝为好友
     */
    private void refuseFriend(){
        FriendManager manager = JMToolkit.instance().getFriendManager();
        // A refusal only closes the screen; no chat is opened.
        manager.refuseFriend(this.jid, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                finish();
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }

    /**
     * 跳转到聊天页面
     */
    private void goToChatActivity(){
        // The extra keys "jid" and "title" must match the keys that ChatActivity reads.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("jid", this.jid);
        // The title comes from tvTitle. It is the first word of desc, or whatever the view already
        // held if showDetail set nothing.
        intent.putExtra("title", tvTitle.getText().toString().trim());
        startActivity(intent);

    }




}
