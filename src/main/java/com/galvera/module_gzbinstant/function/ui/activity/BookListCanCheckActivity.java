/*
 * Shows the friend list from BookListPresenter as a checkable list, marks people already in the
 * conversation, and turns the user's picks into either an activity result or a new chat room.
 * ARouter injects the route parameters in initView, the list arrives in getBookListSuccess, taps
 * flip each item's int check state, and confirm reads those states back. On the room-creating path
 * the activity registers with JMToolkit before the create call, then waits for CreateChatRoomEvent
 * to navigate, and it unregisters on either outcome.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.chatroom.event.CreateChatRoomEvent;
import com.jm.toolkit.manager.organization.entity.SimpleVCard;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.BookListCanCheckAdapter;
import com.galvera.module_gzbinstant.function.bean.SimpleVCardCheck;
import com.galvera.module_gzbinstant.function.bean.VCardInfoEntitiy;
import com.galvera.module_gzbinstant.function.constants.IntentConstants;
import com.galvera.module_gzbinstant.function.contract.BookListContract;
import com.galvera.module_gzbinstant.function.presenter.BookListPresenter;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选人:从好友里勾选成员,已在会话里的成员(aids)勾选且不可改;删除成员时(type 为
 * GroupChatDetailActivity.TAG_DELETE)只列出成员。确定后以 2001 返回勾选的 jid("checkJid");
 * 单聊详情(type 为 SimpleChatDetailActivity.TAG)不接结果:在这里以勾选的人建群,建好后进入群聊
 */
@Route(path = "/chat/BookListCanCheck")
public class BookListCanCheckActivity extends BaseActivity implements BookListContract.View {

    /**
     * Check states kept in SimpleVCardCheck: 0 is unchecked, CHECKED can be toggled, and FIXED
     * marks an existing member that toggle never changes.
     */
    private static final int CHECKED = 1;
    private static final int FIXED = 2;

    @Autowired
    String jid;
    /**
     * Current members. This is an object-typed route extra, so ARouter rebuilds it through the
     * registered SerializationService; null means nobody counts as a member.
     */
    @Autowired
    List<VCardInfoEntitiy> aids;
    /**
     * Picks the mode: the delete tag lists only members, the single-chat tag creates a room on
     * confirm, and any other value returns jids as a result.
     */
    @Autowired
    String type;

    private BookListCanCheckAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_group_chatlist;
    }

    @Override
    public void initView(View view) {
        // Must run before anything reads jid, aids or type, because those fields stay null until
        // injected.
        ARouter.getInstance().inject(this);
        MyToolbar toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setMainTitle("选择联系人");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        toolbar.setLeftTitleClickListener(v -> finish());
        toolbar.setRightTitleText("确定");
        toolbar.setRightTitleClickListener(v -> confirm());
        // Pull-to-refresh is off; the list loads only once, from addBusiness.
        view.findViewById(R.id.refresh_layout).setEnabled(false);
        SwipeMenuRecyclerView list = view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookListCanCheckAdapter(this, R.layout.gzb_item_list_book_check, new ArrayList<>());
        list.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        adapter.setOnItemClickListener((a, v, position) -> toggle(position));
        // Taps on child views toggle exactly like taps on the row, so both paths change the same
        // state.
        adapter.setOnItemChildClickListener((a, v, position) -> toggle(position));
    }

    @Override
    public void addBusiness(Context mContext) {
        new BookListPresenter(this).getBookListFromNet();
    }

    private boolean deleting() {
        return GroupChatDetailActivity.TAG_DELETE.equals(type);
    }

    private boolean isMember(String id) {
        if (aids != null) {
            for (VCardInfoEntitiy aid : aids) {
                // Compares the card's jid with each member's aid in a linear scan, once per friend
                // in the list.
                if (id.equals(aid.getAid())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void toggle(int position) {
        SimpleVCardCheck item = adapter.getData().get(position);
        // FIXED rows ignore taps; any other row flips between 0 and CHECKED and redraws only
        // itself.
        if (item.isChecked() != FIXED) {
            item.setChecked(item.isChecked() == CHECKED ? 0 : CHECKED);
            adapter.notifyItemChanged(position);
        }
    }

    private void confirm() {
        ArrayList<String> checked = new ArrayList<>();
        for (SimpleVCardCheck item : adapter.getData()) {
            // Any non-zero state counts, so FIXED members are included: adding c to a room that
            // holds a returns [a, c].
            if (item.isChecked() != 0) {
                checked.add(item.getSimpleVCard().getJid());
            }
        }
        // If nothing is chosen, the screen stays open with a hint instead of returning an empty
        // list.
        if (checked.isEmpty()) {
            ToastUtils.showShortToast("请选择联系人");
            return;
        }
        if (SimpleChatDetailActivity.TAG.equals(type)) {
            createChatRoom(checked);
            return;
        }
        setResult(IntentConstants.RESULT_VCARD_JIDS, new Intent().putStringArrayListExtra("checkJid", checked));
        finish();
    }

    private void createChatRoom(List<String> jids) {
        // Registered before the request so the CreateChatRoomEvent that follows reaches onEvent.
        // onSuccess is empty because navigation waits for that event.
        JMToolkit.instance().registerListener(this);
        JMToolkit.instance().getChatRoomManager().createChatRoom("", "", "", jids, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onError(JMResult jmResult) {
                // A failure brings no event, so the listener is dropped here and the user stays on
                // the list.
                JMToolkit.instance().unregisterListener(BookListCanCheckActivity.this);
                ToastUtils.showShortToast(jmResult.getMessage());
            }
        });
    }

    /** 新建的群:进入群聊 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreateChatRoomEvent event) {
        // Unregister first, so a later room event does not start chat again from this finishing
        // activity.
        JMToolkit.instance().unregisterListener(this);
        GoToActUtils.goToChatActByArouter(this, event.getRoom().getId(), "", "", 0, "", event.getRoom().getSubject(), 1);
        finish();
    }

    @Override
    public void getBookListSuccess(List<SimpleVCard> list) {
        List<SimpleVCardCheck> items = new ArrayList<>();
        for (SimpleVCard card : list) {
            boolean member = isMember(card.getJid());
            // In delete mode, non-members are skipped entirely.
            if (deleting() && !member) {
                continue;
            }
            SimpleVCardCheck item = new SimpleVCardCheck();
            item.setSimpleVCard(card);
            // Example with members {a, b} and friends {a, c}: add mode gives a FIXED and c 0,
            // while delete mode lists only a, CHECKED, so unchecking a leaves it out of the
            // returned jids.
            item.setChecked(member ? (deleting() ? CHECKED : FIXED) : 0);
            items.add(item);
        }
        adapter.setNewData(items);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void loadFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        // Unchecked cast; the caller chooses T and must expect this activity.
        return (T) this;
    }
}
