/*
 * Lets the user type a number, finds the matching user through the toolkit's OrganizationManager,
 * and sends a friend request for that user's jid through AddFriendPresenter. The toolbar's
 * right-hand 发送 button starts the lookup. The jid of a found VCard is wrapped in a one-element
 * list and passed to applyFriends. The presenter answers through applyFriendEventSuccess, which
 * shows a "sent" toast, or loadFail, which shows a "not registered" toast. Lookup errors and a
 * null card are shown as toasts right here and never reach the presenter.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.organization.OrganizationManager;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.contract.AddFriendContract;
import com.galvera.module_gzbinstant.function.presenter.AddFriendPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友页面
 */
public class AddFriendActivity extends BaseActivity implements AddFriendContract.View {

    private AddFriendPresenter addFriendPresenter;

    private MyToolbar toolbar;

    private EditText etInfo;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_add_friend;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("添加好友");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);

        etInfo = view.findViewById(R.id.et_userinfo);

        toolbar.setRightTitleText2("发送");
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend();
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        setEmployee(true);
        // addFriendPresenter stays null until this runs, and the lookup callback uses it.
        initPresenter();
    }


    private void addFriend() {
        // The list is final so the anonymous callback can capture it. It holds at most the one jid
        // that was found.
        final List<String> list = new ArrayList<>();
        list.clear();

        // The input is trimmed before the empty check, so spaces around the number never reach the
        // lookup.
        String sUserInfo = etInfo.getText().toString().trim();
        if (StringUtils.isEmpty(sUserInfo)) {
            ToastUtils.showShortToast("请输入信息");
        } else {
            OrganizationManager manager = JMToolkit.instance().getOrgManager();
            // The card arrives later through IJMCallback. A null card counts as a failed lookup
            // and is not passed on to the presenter.
            manager.getVCardByNumber(sUserInfo, false, new IJMCallback<VCard, JMResult>() {
                @Override
                public void onSuccess(VCard vCard) {
                    if (vCard != null) {
                        list.add(vCard.getJid());
                        addFriendPresenter.applyFriends(list);
                    } else {
                        ToastUtils.showShortToast("获取用户信息失败");
                    }
                }

                @Override
                public void onError(JMResult jmResult) {
                    ToastUtils.showShortToast(jmResult.getMessage());
                }
            });
        }


    }

    @Override
    public void applyFriendEventSuccess() {
        ToastUtils.showShortToast("已发送");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {
        etInfo.getText().toString();
        // Every failure from the presenter shows this same 尚未注册 toast, whatever msg says.
        ToastUtils.showShortToast("尚未注册，请重新输入");

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    private void initPresenter() {
        addFriendPresenter = new AddFriendPresenter(this);
    }


    private void showDialog(String msg) {
        DialogUtils.showClickListenerDialog(this, msg, "继续添加", "返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }, false);
    }
}
