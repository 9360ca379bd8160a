/*
 * Shows the details of the group chat whose room id comes in the launching intent's "id" extra,
 * and lets the user manage that room. At startup the toolkit's chat room manager loads the room.
 * The result fills the name and notice rows and a five-column grid of member tiles, and it sets
 * whether the current user is an admin. That flag decides the exit button's wording and action,
 * whether the name and notice can be edited, and whether a remove tile is shown. Edited values
 * come back through onActivityResult, which calls the matching toolkit operation, and each
 * UpdateChatRoomEvent reloads the details.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.chatroom.ChatRoomManager;
import com.jm.toolkit.manager.chatroom.entity.ChatRoom;
import com.jm.toolkit.manager.chatroom.event.UpdateChatRoomEvent;
import com.jm.toolkit.manager.privacy.PrivacyManager;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.HeadGvAdapter;
import com.galvera.module_gzbinstant.function.bean.HeadAvarMultiEntity;
import com.galvera.module_gzbinstant.function.bean.VCardInfoEntitiy;
import com.galvera.module_gzbinstant.function.constants.IntentConstants;
import com.galvera.module_gzbinstant.function.event.CustormResponse;
import com.galvera.module_gzbinstant.function.event.DNDConfigEvent;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatDetailActivity extends BaseActivity {
    private MyToolbar toolbar;
    private TextView tvGroupName;
    private TextView tvGroupDesc;
    private RecyclerView rvHead;
    /**
     * Backing list given to the adapter at creation. showHead later installs a new list with
     * setNewData, so the click handlers read the current tiles from headGvAdapter.getData() rather
     * than from this field.
     */
    private ArrayList<HeadAvarMultiEntity> datas = new ArrayList<>();
    private HeadGvAdapter headGvAdapter;
    /**
     * Room id read in initData. Every toolkit call in this screen uses it, so it must be set
     * before getChatRoomDetail runs.
     */
    private String jid;
    public static final String TAG = "GroupChatDetailActivity";
    /**
     * Caller tags for the contact picker: the add-member flow passes TAG and the remove-member
     * flow passes TAG_DELETE as the last argument.
     */
    public static final String TAG_DELETE = "GroupChatDetailActivityWithDelete";
    private ChatRoomManager chatRoomManager;
    private Button btnExit;
    private SwitchCompat scDNDConfig;
    private LinearLayout llGroupName;
    private LinearLayout llGroupDesc;
    private LinearLayout llSearchMsg;
    private LinearLayout llClearMsg;
    /**
     * Becomes true only when a member flagged admin in the last loaded room has the current user's
     * jid. It stays false until the first load succeeds, so until then edits are ignored and the
     * exit button takes the leave path.
     */
    private boolean isAdmin = false;
    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_group_detail;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("聊天消息");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        tvGroupName = view.findViewById(R.id.tv_group_name);
        tvGroupDesc = view.findViewById(R.id.tv_group_desc);
        rvHead = view.findViewById(R.id.gv_user);
        btnExit = view.findViewById(R.id.btn_bottom);
        btnExit.setBackgroundResource(R.drawable.shape_bg_btn_bottom);
        btnExit.setText("删除并退出");
        scDNDConfig = view.findViewById(R.id.sc_dndconfig);
        llGroupName = view.findViewById(R.id.ll_group_name);
        llGroupDesc = view.findViewById(R.id.ll_group_desc);
        llSearchMsg = view.findViewById(R.id.ll_search_msg);
        llClearMsg = view.findViewById(R.id.ll_clear_msg);
    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(v -> finish());
        // Admins see a dissolve confirmation that deletes the room. Other members see an exit
        // confirmation that leaves it.
        btnExit.setOnClickListener(v -> {
            if(isAdmin){
                DialogUtils.showClickListenerDialog(this, "解散群组将删除消息记录，你确定马上退出群组吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteChatRoom();
                    }
                });
            }else{
                DialogUtils.showClickListenerDialog(this, "退出群组将删除消息记录，你确定马上退出群组吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        exitChatRoom();
                    }
                });
            }

        });
        // Also fires when setChecked changes the state from code, as getDNDConfig does, so every
        // state change is sent to the server.
        scDNDConfig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("", ""+isChecked);
                setDNDConfig(isChecked);
            }
        });


        // Only admins can edit the name or notice; taps from other users do nothing. The trimmed
        // current text becomes the editor's starting value, and the edited value returns in
        // onActivityResult under the request code passed here.
        llGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAdmin){
                    String trim = tvGroupName.getText().toString().trim();
                    goToEditActivity("修改群聊名称", trim, IntentConstants.REQ_MODIFYCHATROOMNAME);
                }
            }
        });
        llGroupDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAdmin){
                    String trim = tvGroupDesc.getText().toString().trim();
                    goToEditActivity("修改群公告", trim, IntentConstants.REQ_MODIFYROOMSIGNATURE);
                }
            }
        });
        llClearMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToast("功能开发中。。。未提供");
            }
        });
        llSearchMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgSearchActivity.goToMsgSearchActivity(GroupChatDetailActivity.this, jid);
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        // Order matters here. jid and chatRoomManager must exist, and the adapter must be
        // attached, before getChatRoomDetail runs, because its callbacks fill the views and call
        // showHead on headGvAdapter.
        initData();
        initChatRoomManager();
        initAdapter();
        getChatRoomDetail();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens on every resume but release happens only in onDestroy, so toolkit
        // events keep arriving while the screen is paused or stopped.
        subscribeToolkitEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribeToolkitEvent();
    }

    public void subscribeToolkitEvent() {
        JMToolkit.instance().registerListener(this);
    }

    public void unsubscribeToolkitEvent() {
        JMToolkit.instance().unregisterListener(this);
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        // getExtras() is used without a null check, so the launching intent must carry the room id
        // under "id".
        jid = extras.getString("id");
    }

    private void initChatRoomManager(){
        chatRoomManager = JMToolkit.instance().getChatRoomManager();
    }
    private void initAdapter() {
        headGvAdapter = new HeadGvAdapter(this,datas);
        // Five tiles per row. Nested scrolling is off so the grid moves with its scrolling parent
        // rather than scrolling by itself.
        rvHead.setLayoutManager(new GridLayoutManager(this, 5));
        rvHead.setNestedScrollingEnabled(false);
        rvHead.setAdapter(headGvAdapter);
        headGvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Gathers the ids of all entries with item type 0 into VCardInfoEntitiy objects
                // and hands them to the picker as the current selection. The removal branch below
                // builds the same list; only the tag differs.
                if(view.getId() == R.id.iv_head_add){
                    //群添加
                    List<HeadAvarMultiEntity> data = headGvAdapter.getData();
                    ArrayList<VCardInfoEntitiy> sAIds = new ArrayList<>();
                    if(data != null && data.size() >0){
                        for (int i = 0; i < data.size(); i++) {
                            HeadAvarMultiEntity headAvarMultiEntity = data.get(i);
                            int itemType = headAvarMultiEntity.getItemType();
                            if(itemType == 0){
                                VCardInfoEntitiy vCardInfoEntitiy = new VCardInfoEntitiy();
                                vCardInfoEntitiy.setAid(headAvarMultiEntity.getId());
                                sAIds.add(vCardInfoEntitiy);
                            }
                        }
                    }
                    //跳转通讯录可点选人员页面
                    GoToActUtils.goToBookCanCheckActByArouter(GroupChatDetailActivity.this,jid,sAIds,TAG);
                }else if(view.getId() == R.id.iv_head_delete){
                    //群删除
                    List<HeadAvarMultiEntity> data = headGvAdapter.getData();
                    ArrayList<VCardInfoEntitiy> sAIds = new ArrayList<>();
                    if(data != null && data.size() >0){
                        for (int i = 0; i < data.size(); i++) {
                            HeadAvarMultiEntity headAvarMultiEntity = data.get(i);
                            int itemType = headAvarMultiEntity.getItemType();
                            if(itemType == 0){
                                VCardInfoEntitiy vCardInfoEntitiy = new VCardInfoEntitiy();
                                vCardInfoEntitiy.setAid(headAvarMultiEntity.getId());
                                sAIds.add(vCardInfoEntitiy);
                            }
                        }
                    }
                    //跳转通讯录可点选人员页面
                    GoToActUtils.goToBookCanCheckActByArouter(GroupChatDetailActivity.this,jid,sAIds,TAG_DELETE);
                }else if(view.getId() == R.id.iv_head_common){
                    //具体人员头像被点击
                    List<HeadAvarMultiEntity> data = headGvAdapter.getData();
                    if(data != null && data.size() >0){
                       // position is the tile's index in the adapter data. showHead puts member
                       // tiles first in server order, so a member's position equals its index in
                       // the room's user list.
                       HeadAvarMultiEntity headAvarMultiEntity = data.get(position);
                        String senderId = headAvarMultiEntity.getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("sender",senderId);
                        startActivity(BookUserDetailActivity.class,bundle);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so each branch relies on the launched screen setting
        // result extras whenever it returns the expected result code.
        switch (requestCode){
            //新建群
            case IntentConstants.REQ_VCARD_JIDS:
                if(resultCode == IntentConstants.RESULT_VCARD_JIDS){
                    Bundle extras = data.getExtras();
                    ArrayList<String> vCardList =  extras.getStringArrayList("checkJid");
                    Log.i("----","-----"+vCardList.size());
                    // Creates a new room with empty subject, description and tenement id, inviting
                    // the jids picked under "checkJid".
                    createChatRoom("","","",vCardList);
                }
                break;
            case IntentConstants.REQ_MODIFYCHATROOMNAME:
                if(resultCode == GroupInfoEditActivity.RESULT_USERINFO){
                    Bundle extras = data.getExtras();
                    String groupInfo =  extras.getString("groupInfo");
                    // The edited text returns under the same "groupInfo" key that goToEditActivity
                    // sent it under, and it is applied to this room.
                    modifyChatRoomName(jid,groupInfo);
                }
                break;
            case IntentConstants.REQ_MODIFYROOMSIGNATURE:
                if(resultCode == GroupInfoEditActivity.RESULT_USERINFO){
                    Bundle extras = data.getExtras();
                    String groupInfo =  extras.getString("groupInfo");
                    modifyRoomSignature(jid,groupInfo);
                }
                break;
            default:break;
        }

    }

    //查看详情
    private void getChatRoomDetail(){
        // Sent alongside the room lookup. The two requests are independent, and their callbacks
        // can arrive in either order.
        getDNDConfig();//获取免打扰配置
        chatRoomManager.getChatRoomById(jid, new IJMCallback<ChatRoom, JMResult>() {
            @Override
            public void onSuccess(ChatRoom chatRoom) {
                chatRoom.isInviteEnabled();
                String subject = chatRoom.getSubject();
                String description = chatRoom.getDescription();
                tvGroupName.setText(StringUtils.checkNull(subject));
                tvGroupDesc.setText(StringUtils.checkNull(description));
                List<ChatRoom.ChatRoomMember> users = chatRoom.getUsers();
                // Reset before the scan so that a reload after admin rights are lost downgrades
                // the screen. Example: with members A (admin) and B, where B is the current user,
                // the flag stays false; only an admin entry whose id equals getMyJid() sets it to
                // true.
                isAdmin = false;
                for (int i = 0; i < users.size(); i++) {
                    ChatRoom.ChatRoomMember chatRoomMember = users.get(i);
                    String id = chatRoomMember.getId();
                    boolean admin = chatRoomMember.isAdmin();
                    if(admin){
                        String myJid = JMToolkit.instance().getSystemManager().getMyJid();
                        if(id.equals(myJid)){
                            isAdmin = true;
                        }
                    }
                }
                if(isAdmin){
                    // The label is set again on every load, so an earlier admin label is replaced
                    // when rights change.
                    btnExit.setText("解散群组");
                }else{
                    btnExit.setText("删除并退出");
                }
                showHead(users,isAdmin);
            }

            @Override
            public void onError(JMResult jmResult) {
                // On failure only a toast appears; the views and isAdmin keep their previous
                // values.
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }
    //展示群成员
    private void showHead(List<ChatRoom.ChatRoomMember> list,boolean isAdmin){
        if(list != null) {
            // Builds a new tile list on each call: one tile per member, then an add tile of type
            // 1, then a remove tile of type 2 for admins only. Example: three members as admin
            // give 5 tiles, one full grid row; as a non-admin they give 4 tiles.
            ArrayList<HeadAvarMultiEntity> headAvarMultiEntities = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ChatRoom.ChatRoomMember chatRoomMember = list.get(i);
                HeadAvarMultiEntity commonEntity = new HeadAvarMultiEntity();
                commonEntity.setAvarUrl(chatRoomMember.getAvatar());
                commonEntity.setType(0);
                commonEntity.setId(chatRoomMember.getId());
                commonEntity.setName(chatRoomMember.getName());
                commonEntity.setAdmin(chatRoomMember.isAdmin());
                headAvarMultiEntities.add(commonEntity);
            }
            //加上号
            HeadAvarMultiEntity commonEntity = new HeadAvarMultiEntity();
            commonEntity.setType(1);
            headAvarMultiEntities.add(commonEntity);
            //群主添加减号
            if(isAdmin){
                HeadAvarMultiEntity commonEntity1 = new HeadAvarMultiEntity();
                commonEntity1.setType(2);
                headAvarMultiEntities.add(commonEntity1);
            }

            // A null member list skips this block entirely, so the grid keeps its current tiles.
            headGvAdapter.setNewData(headAvarMultiEntities);
        }
    }

    //退出聊天室
    private void exitChatRoom(){
        chatRoomManager.exitChatRoom(jid, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Reports the exit to the launching screen with RESULT_CHAT_GROUP_DETAIL before
                // closing. On error the screen stays open and shows the toolkit message.
                setResult(IntentConstants.RESULT_CHAT_GROUP_DETAIL);
                finish();
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(jmResult.getMessage());
            }
        });
    }
    //删除聊天室
    private void deleteChatRoom(){
        chatRoomManager.deleteChatRoom(jid, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Uses the same result code as exitChatRoom, so the caller receives the same
                // result code after a dissolve as after a leave.
                setResult(IntentConstants.RESULT_CHAT_GROUP_DETAIL);
                finish();
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(jmResult.getMessage());
            }


        });
    }
    //创建聊天室
    private void createChatRoom(String subject, String description, String tenementId, List<String> inviteUsers){
        // Success triggers no navigation or refresh here; only failures are shown, as a toast.
        chatRoomManager.createChatRoom(subject, description, tenementId, inviteUsers, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }

    /**
     * 获取聊天室免打扰配置
     */
    private void getDNDConfig(){
        PrivacyManager privacyManager = JMToolkit.instance().getPrivacyManager();
        privacyManager.getDNDConfig(jid, new IJMCallback<Boolean, JMResult>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // Shows the server's setting. addListener has already attached the checked-change
                // listener, so a state change here is also passed to setDNDConfig.
                scDNDConfig.setChecked(aBoolean);
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }
    /**
     * 设置聊天室免打扰配置
     */
    private void setDNDConfig(boolean enabled){
        JMToolkit instance = JMToolkit.instance();
        PrivacyManager privacyManager = instance.getPrivacyManager();
        // The outcome is posted as a DNDConfigEvent on the toolkit bus, ok on success and fail with the
        // toolkit message on error. The switch is not reverted here.
        privacyManager.setDNDConfig(jid, enabled, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                DNDConfigEvent dndConfigEvent = new DNDConfigEvent();
                dndConfigEvent.setResponse(CustormResponse.ok());
                JMToolkit.instance().postEvent(dndConfigEvent);
            }

            @Override
            public void onError(JMResult jmResult) {
                DNDConfigEvent dndConfigEvent = new DNDConfigEvent();
                dndConfigEvent.setResponse(CustormResponse.fail(jmResult.getMessage()));
                JMToolkit.instance().postEvent(dndConfigEvent);
            }
        });
    }


    /**
     * 跳转群信息编辑页面
     * @param title
     * @param userInfo
     */
    private void goToEditActivity(String title, String userInfo, int reqCode) {
        // title sets the editor's heading and "groupInfo" its starting text. reqCode selects which
        // onActivityResult branch applies the result.
        Intent intent = new Intent(this, GroupInfoEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("groupInfo", userInfo);
        startActivityForResult(intent, reqCode);
    }

    /**
     *  修改群聊名称
     * @param roomJid
     * @param name
     */
    public void modifyChatRoomName(String roomJid, String name) {
        // Fetches its own manager from the toolkit rather than using the field. On success it only
        // shows a toast; tvGroupName is not changed by this method.
        ChatRoomManager chatRoomManager = JMToolkit.instance().getChatRoomManager();
        chatRoomManager.modifyChatRoomName(roomJid, name, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.showShortToast("修改成功");
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }

    /**
     * 修改群公告
     * @param roomJid
     * @param name
     */
    public void modifyRoomSignature(String roomJid, String name) {
        ChatRoomManager chatRoomManager = JMToolkit.instance().getChatRoomManager();
        chatRoomManager.modifyRoomSignature(roomJid, name, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                ToastUtils.showShortToast("修改成功");
            }

            @Override
            public void onError(JMResult jmResult) {
                ToastUtils.showShortToast(StringUtils.checkNull(jmResult.getMessage()));
            }
        });
    }

    /**
     * 群聊信息更新后刷新详情
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateChatRoomEvent event){
        // The annotation asks for main-thread delivery, so getChatRoomDetail can update views. Any
        // UpdateChatRoomEvent triggers the reload, without checking which room it concerns, and
        // each reload fetches the DND setting and the room details again.
        getChatRoomDetail();
    }

}
