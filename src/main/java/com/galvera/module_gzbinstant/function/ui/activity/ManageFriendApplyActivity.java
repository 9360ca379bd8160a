/*
 * Screen for one incoming friend request, showing the applicant and letting the user accept by
 * tapping the status label. The toolbar back action finishes the screen. Tapping tvStatus asks the
 * toolkit's FriendManager to accept the request from the applicant's jid, but only while
 * friendApplyInfo is set; showDetail fills the avatar, name, a fixed prompt and the apply status
 * from that same field.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.friend.FriendManager;
import com.jm.toolkit.manager.friend.entity.FriendApplyInfo;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.glide.GlideUtil;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.presenter.AddFriendPresenter;

public class ManageFriendApplyActivity extends BaseActivity {
    private MyToolbar toolbar;
    private ImageView ivAvatar;
    private TextView tvTitle;
    private TextView tvDesc;
    private RoundTextView tvStatus;

    private FriendApplyInfo friendApplyInfo;
    private AddFriendPresenter addFriendPresenter;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_manage_friend_apply;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("验证消息");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);

        ivAvatar = view.findViewById(R.id.iv_avatar);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_des);
        tvStatus = view.findViewById(R.id.tv_status);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager is looked up on every tap, before the null check below.
                FriendManager friendManager = JMToolkit.instance().getFriendManager();
                // Without request data the tap does nothing.
                if(friendApplyInfo != null){
                    String fromJid = friendApplyInfo.getFromJid();
                    //接受好友请求
                    friendManager.acceptFriend(fromJid, new IJMCallback<Void, JMResult>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                        }

                        @Override
                        public void onError(JMResult jmResult) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        initPresenter();
    }

    private void initPresenter() {

    }

    private void showDetail(){
        if(friendApplyInfo != null){
            // Avatar is loaded through GlideUtil from the request's avatar value.
            GlideUtil.setImageView(this, friendApplyInfo.getAvatar(), ivAvatar);
            tvTitle.setText(StringUtils.checkNull(friendApplyInfo.getName()));
            // A fixed prompt rather than text taken from the request.
            tvDesc.setText(StringUtils.checkNull("对方请求添加好友"));
            // getApplyStatus() is dereferenced without a null check, so the request must carry a
            // status.
            tvStatus.setText(friendApplyInfo.getApplyStatus().getValue());
        }
    }
}
