/*
 * Detail screen for a one-to-one chat, identified by the "sender" jid extra. addBusiness reads the
 * jid, creates the presenter and the head grid adapter, then asks the presenter for the contact's
 * vCard. The presenter's getVCardSuccess callback fills the grid with the contact plus a second
 * entry of type 1, and reads the do-not-disturb state into the switch. The switch listener writes
 * changes back through the privacy manager, and the search row opens message search for the same
 * jid. The adapter must exist before loadData, since the vCard callback writes into it.
 */
package com.galvera.module_gzbinstant.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jm.toolkit.JMResult;
import com.jm.toolkit.JMToolkit;
import com.jm.toolkit.callbacks.IJMCallback;
import com.jm.toolkit.manager.organization.entity.VCard;
import com.jm.toolkit.manager.privacy.PrivacyManager;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.module_gzbinstant.R;
import com.galvera.module_gzbinstant.function.adapter.HeadGvAdapter;
import com.galvera.module_gzbinstant.function.bean.HeadAvarMultiEntity;
import com.galvera.module_gzbinstant.function.bean.VCardInfoEntitiy;
import com.galvera.module_gzbinstant.function.contract.OrgManagerContract;
import com.galvera.module_gzbinstant.function.event.CustormResponse;
import com.galvera.module_gzbinstant.function.event.DNDConfigEvent;
import com.galvera.module_gzbinstant.function.presenter.OrgManagerPresenter;
import com.galvera.module_gzbinstant.function.utils.GoToActUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 详情页但人聊天方式
 */
public class SimpleChatDetailActivity extends BaseActivity implements OrgManagerContract.View {
    /**
     * Passed as the source tag when the contact picker is opened from the add entry.
     */
    public static final String TAG = "SimpleChatDetailActivit";

    private MyToolbar toolbar;
    private RecyclerView rvHead;
    private SwitchCompat scDNDConfig;
    private String jid;
    private VCard vCardInfo;
    private OrgManagerPresenter orgManagerPresenter;
    private HeadGvAdapter headGvAdapter;
    /**
     * Empty initial list for the head adapter. showDetail replaces the adapter's data with a new
     * list rather than filling this one.
     */
    private ArrayList<HeadAvarMultiEntity> datas = new ArrayList<>();
    private LinearLayout llClearMsg;
    private LinearLayout llSearchMsg;

    @Override
    public int bindLayout() {
        return R.layout.gzb_activity_chat_detail;
    }

    @Override
    public void initView(View view) {
        toolbar = view.findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("聊天消息");
        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        rvHead = view.findViewById(R.id.gv_user);
        scDNDConfig = view.findViewById(R.id.sc_dndconfig);
        llClearMsg = view.findViewById(R.id.ll_clear_msg);
        llSearchMsg = view.findViewById(R.id.ll_search_msg);

    }

    @Override
    public void addListener() {
        toolbar.setLeftTitleClickListener(view -> {
            finish();
        });
        llClearMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("功能开发中。。。未提供");
            }
        });
        llSearchMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the chat jid so the search is limited to this session.
                MsgSearchActivity.goToMsgSearchActivity(SimpleChatDetailActivity.this,jid);
            }
        });
        // CompoundButton calls this listener whenever its checked state changes, including through
        // setChecked. So the value loaded in getDNDConfig also triggers setDNDConfig when it
        // differs from the switch's current state.
        scDNDConfig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("",isChecked+"");
                setDNDConfig(isChecked);
            }
        });
    }

    @Override
    public void addBusiness(Context mContext) {
        setEmployee(true);
        initData();
        initPresenter();
        initAdapter();
        loadData();
    }

    private void initData() {
        // The same "sender" key is used when this screen opens BookUserDetailActivity for a tapped
        // contact.
        jid = getIntent().getExtras().getString("sender");
    }

    private void initPresenter() {
        orgManagerPresenter = new OrgManagerPresenter(this);
    }

    private void loadData() {
        orgManagerPresenter.getVCard(jid, true);
    }

    @Override
    public void getVCardSuccess(VCard vCard) {
        vCardInfo = vCard;
        showDetail();
    }

    private void showDetail() {
        // Called before the null check, so the switch is synced even when no vCard came back.
        getDNDConfig();
        if (vCardInfo != null) {
            // Builds exactly two entries: the contact (type 0, with avatar, name and jid) and a
            // bare type 1 entry with no data. With a null vCard the adapter keeps its previous
            // data.
            ArrayList<HeadAvarMultiEntity> headAvarMultiEntities = new ArrayList<>();
            HeadAvarMultiEntity headAvarMultiEntity = new HeadAvarMultiEntity();
            headAvarMultiEntity.setAvarUrl(vCardInfo.getAvatarUrl());
            headAvarMultiEntity.setName(vCardInfo.getName());
            headAvarMultiEntity.setId(vCardInfo.getJid());
            headAvarMultiEntity.setType(0);
            headAvarMultiEntities.add(headAvarMultiEntity);
            HeadAvarMultiEntity headAvarMultiEntity1 = new HeadAvarMultiEntity();
            headAvarMultiEntity1.setType(1);
            headAvarMultiEntities.add(headAvarMultiEntity1);
            headGvAdapter.setNewData(headAvarMultiEntities);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    private void initAdapter() {
        headGvAdapter = new HeadGvAdapter(this, datas);
        // Five columns, so the two entries fill part of the first row.
        rvHead.setLayoutManager(new GridLayoutManager(this, 5));
        rvHead.setAdapter(headGvAdapter);

        headGvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on the add icon collects every entry whose getItemType is 0 into
                // VCardInfoEntitiy objects, with id as aid plus the name. It hands them with the
                // jid to the contact picker, so the current member list goes along. With the grid
                // built by showDetail, this is one entry.
                if (view.getId() == R.id.iv_head_add) {
                    List<HeadAvarMultiEntity> data = headGvAdapter.getData();
                    ArrayList<VCardInfoEntitiy> sAIds = new ArrayList<>();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            HeadAvarMultiEntity headAvarMultiEntity = data.get(i);
                            int itemType = headAvarMultiEntity.getItemType();
                            if (itemType == 0) {
                                VCardInfoEntitiy vCardInfoEntitiy = new VCardInfoEntitiy();
                                vCardInfoEntitiy.setAid(headAvarMultiEntity.getId());
                                vCardInfoEntitiy.setName(headAvarMultiEntity.getName());
                                sAIds.add(vCardInfoEntitiy);
                            }
                        }
                    }
                    GoToActUtils.goToBookCanCheckActByArouter(SimpleChatDetailActivity.this, jid, sAIds, TAG);
                } else if (view.getId() == R.id.iv_head_common) {
                    List<HeadAvarMultiEntity> data = headGvAdapter.getData();
                    if (data != null && data.size() > 0) {
                        HeadAvarMultiEntity headAvarMultiEntity = data.get(position);
                        String entityId = headAvarMultiEntity.getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("sender", entityId);
                        startActivity(BookUserDetailActivity.class, bundle);
                    }
                }
            }
        });
    }


    /***
     * 获取免打扰状态
     */
    private void getDNDConfig() {
        PrivacyManager privacyManager = JMToolkit.instance().getPrivacyManager();
        // Only a successful reply touches the switch. On error the switch keeps its current state.
        privacyManager.getDNDConfig(jid, new IJMCallback<Boolean, JMResult>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                scDNDConfig.setChecked(aBoolean);
            }

            @Override
            public void onError(JMResult jmResult) {

            }
        });
    }

    /***
     * 设置免打扰
     * @param enable
     */
    private void setDNDConfig(boolean enable){
        JMToolkit instance = JMToolkit.instance();
        PrivacyManager privacyManager = instance.getPrivacyManager();
        // Both outcomes are posted as a DNDConfigEvent on the toolkit bus. A failure carries
        // the JMResult message.
        privacyManager.setDNDConfig(jid, enable, new IJMCallback<Void, JMResult>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The event carries only the success or failure response, not the enable value
                // that was requested.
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
}
