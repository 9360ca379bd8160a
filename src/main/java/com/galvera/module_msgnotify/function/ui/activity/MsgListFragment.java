/*
 * Shows the message overview, one entry per message category with its unread state, latest content
 * and time, and is routed under RouteConstant.MsgListMainFragment. requestData fetches the config
 * dictionary while isDicted is false. getConfigDictSuccess replaces the local config table with
 * it, and both the success and failure callbacks then load the message summary. showLatest parses
 * that JSON summary into MsgDto entries, sorts them and hands them to the adapter. Pull-to-refresh
 * and a RabitmqEvent with isRefresh set both rerun this sequence. Tapping an entry opens
 * MsgListChildActivity for that category.
 */
package com.galvera.module_msgnotify.function.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvera.libbase.base.constant.RouteConstant;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libbase.base.constant.ConfigCodeConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libbase.commonmvp.contract.ConfigDictContract;
import com.galvera.libbase.commonmvp.presenter.ConfigDictPrenter;
import com.galvera.libdb.dto.ConfigCodeResultEntity;
import com.galvera.libdb.dto.RabitMqMsgEntity;
import com.galvera.libdb.utils.DBConfigCodeManager;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.event.RabitmqEvent;
import com.galvera.module_msgnotify.R;
import com.galvera.module_msgnotify.function.adapter.MsgNoticeAdapter;
import com.galvera.module_msgnotify.function.bean.MsgDto;
import com.galvera.module_msgnotify.function.contract.MsgContract;
import com.galvera.module_msgnotify.function.presenter.MsgListPresenterImpl;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteConstant.MsgListMainFragment)
public class MsgListFragment extends BaseFragment implements ConfigDictContract.View,MsgContract.MsgView {

    private MyToolbar myToolbar;
    private SwipeRefreshLayout refreshLayout;
    private SwipeMenuRecyclerView recyclerView;
    private MsgNoticeAdapter adapter;
    private MsgListPresenterImpl msgPresenter;
    private ConfigDictPrenter dictPresenter;
    private long userId;

	private boolean isPrepared = false;
	/**
	 * While false, requestData fetches the config dictionary before the message summary.
	 */
	private boolean isDicted = false;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.msgnotify_fragment_msg_list, null);
    }

    @Override
    public void initView(View view) {
        myToolbar = view.findViewById(R.id.simple_toolbar);
        myToolbar.setMainTitle(""+getResources().getString(R.string.msgnotify_app_name));
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.rcl);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // Registered here and unregistered in onDestroy. Event receives RabitmqEvent on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initListener() {
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(getActivity(),MsgListChildActivity.class);
                MsgDto msg = adapter.getItem(position);
                if (msg != null){
                    intent.putExtra("title",msg.getTitle());
                    // Always flags the user as an employee, so the child and detail screens show
                    // MyToolbar.
                    intent.putExtra("isFromEmployee",true);
                    // msgType is the category's JSON key, for example FLIGHT_CHANGE_NOTICE, and
                    // the child screen requests its list by it.
                    intent.putExtra("msgType",msg.getMsgType());
                    intent.putExtra("msgTypeName",msg.getMsgTypeName());
                    MsgListFragment.this.startActivity(intent);
                }
            }
        });
    }
    @Override
    public void addBusiness() {
        initData();
        initPresenters();
        initAdapter();
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }
    /**
     * Expects a JSON object whose keys are category codes. Each value carries count, name and an
     * optional entity with content, nowSendTime and typeCode. Any exception, such as a malformed
     * body, a non-object value or a missing entity field, stops parsing and returns the entries
     * built so far.
     */
    private ArrayList<MsgDto> parseMsgs(String response) {
        DBConfigCodeManager helper = DBConfigCodeManager.getInstance(getActivity());
        ArrayList<MsgDto> msgs = new ArrayList<>();
        msgs.clear();
        try {
            if (response != null) {
                // A body whose text is null yields an empty list.
                if (!response.toString().equals("null")) {
                    JSONObject json = new JSONObject(response.toString());
                    Iterator<String> iterator = json.keys();

                    while (iterator.hasNext()) {//遍历
                        String key = iterator.next();
                        JSONObject value = json.optJSONObject(key);

                        int unreadCount=value.optInt("count");
                        String sectionName=value.optString("name");

                        boolean entityIsNull=value.isNull("entity");
                        MsgDto msg = new MsgDto();
                        // sort puts the four known categories first as 1, 2, 3 and others at 1000.
                        // sortByName is 1000 for known keys and 1 for unknown ones, so among equal
                        // sort values an unknown key precedes OTHER_NOTICE. Example:
                        // JOURNEY_NOTICE (3,1000), OTHER_NOTICE (1000,1000) and an unknown key
                        // (1000,1) order as JOURNEY_NOTICE, the unknown key, then OTHER_NOTICE.
                        if(key.equals("FLIGHT_CHANGE_NOTICE")){
                            msg.setSort(1);
                            msg.setSortByName(1000);
                        }else if(key.equals("SYSTEM_CHANGE_NOTICE")){
                            msg.setSort(2);
                            msg.setSortByName(1000);
                        }else if(key.equals("JOURNEY_NOTICE")){
                            msg.setSort(3);
                            msg.setSortByName(1000);
                        }else if(key.equals("OTHER_NOTICE")){
                            msg.setSort(1000);
                            msg.setSortByName(1000);
                        }else{
                            msg.setSort(1000);
                            msg.setSortByName(1);
                        }

                        if(!entityIsNull) {
                            JSONObject entity = value.optJSONObject("entity");

                            String content = entity.getString("content");
                            String nowSendTime = entity.getString("nowSendTime");
                            String typeCode = entity.getString("typeCode");
                            msg.setTitle(sectionName);
                            // A positive count marks the entry unread (0). Zero, or a count that
                            // optInt reads as 0 when missing, marks it read (1).
                            if(unreadCount>0){
                                msg.setIsRead(0);
                            }else{
                                msg.setIsRead(1);
                            }
                            msg.setMsgTypeName(sectionName);
                            msg.setTime(nowSendTime);
                            msg.setContent(content);
                            msg.setMsgType(key);
                            // Known categories get no icon here. Other keys look up their stored
                            // config entry, split its value on the pipe character and take the
                            // second part as the icon. Example: the value a|b gives icon b, and a
                            // value without a pipe gives no icon.
                            if (key.equals("FLIGHT_CHANGE_NOTICE")||
                                    key.equals("SYSTEM_CHANGE_NOTICE")||
                                    key.equals("JOURNEY_NOTICE")||
                                    key.equals("OTHER_NOTICE")) {

                            } else {
                                List<ConfigCodeResultEntity> list = helper.queryByType(key);
                                if (list != null && list.size() > 0) {
                                    String configValue=list.get(0).getValue();
                                    String[] split=configValue.split("[|]");
                                    if(split!=null && split.length>1){
                                        msg.setIcon(split[1]);
                                    }
                                }
                            }

                            msgs.add(msg);
                        }else{
                            // A category with no latest message keeps empty time and placeholder
                            // content. It is listed only if it is one of the four known keys, and
                            // other empty categories are dropped.
                            msg.setTitle(sectionName);
                            if(unreadCount>0){
                                msg.setIsRead(0);
                            }else{
                                msg.setIsRead(1);
                            }
                            msg.setMsgTypeName(sectionName);
                            msg.setTime("");
                            msg.setContent("暂无消息");
                            msg.setMsgType(key);
                            if (key.equals("FLIGHT_CHANGE_NOTICE")||
                                    key.equals("SYSTEM_CHANGE_NOTICE")||
                                    key.equals("JOURNEY_NOTICE")||
                                    key.equals("OTHER_NOTICE")) {
                                msgs.add(msg);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msgs;
    }
    /**
     * Sorts by sort ascending, then by sortByName. A null or empty list is neither sorted nor
     * shown, so the adapter keeps its previous entries.
     */
    private void sortAndShow(ArrayList<MsgDto> msgs){
        if(msgs!=null && msgs.size()>0){
            Collections.sort(msgs, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareEntries((MsgDto)o1,(MsgDto)o2);
                }
                public int compareEntries(MsgDto model1,MsgDto model2){
                    if(model1.getSort() != model2.getSort()){
                        // With the values set in parseMsgs (1 to 1000), the subtraction cannot
                        // overflow.
                        return model1.getSort()-model2.getSort();
                    }else{
                        return model1.getSortByName()-model2.getSortByName();
                    }
                }
            });
            showList(msgs);
        }
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }



    @Override
    public void showLatest(ResponseBody data) {
        // The spinner and dialog are cleared before parsing, so they stop even when the body is
        // null or parsing fails.
        if(refreshLayout!=null){
            refreshLayout.setRefreshing(false);
        }
        dismissDialog();
        if(data!=null){
            try {
                // ResponseBody.string() consumes the body, so it cannot be read a second time.
                String res=data.string();
                if(res!=null && !res.equals("null")){
                    sortAndShow(parseMsgs(res));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showList(ArrayList<RabitMqMsgEntity> responseData) {

    }

    @Override
    public void loadFail(String msg) {
        dismissDialog();
        if(refreshLayout!=null ){
            refreshLayout.setRefreshing(false);
        }
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void initData() {
        userId= OperateUserInfoSPUtil.getUserId();
    }



    private void initPresenters() {
        msgPresenter = new MsgListPresenterImpl(this);
        dictPresenter = new ConfigDictPrenter(this);
    }

    /**
     * Creates the adapter and then starts the first load. initPresenters must already have run,
     * because requestData uses both presenters.
     */
    private void initAdapter() {
        adapter = new MsgNoticeAdapter();

        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        startRefresh();
    }
    private void startRefresh(){
        // Measuring first gives the layout a size, so the spinner can show even before the first
        // layout pass.
        refreshLayout.measure(0,0);
        refreshLayout.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        requestData();
    }


    private void requestData() {
        // A loading dialog opens on every request. It is dismissed in showLatest, loadFail and
        // getConfigDictSuccess.
        showLoadingDialog();
        if(!isDicted){
            dictPresenter.getConfigDict(ConfigCodeConstant.TYPECODE);
        }else {
            msgPresenter.loadMsgList(userId + "");
        }
    }


    private void showList(List<MsgDto> list){
        adapter.setNewData(list);
       // The overview arrives as one complete list, so load-more stays off.
       adapter.setEnableLoadMore(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  Event(RabitmqEvent event){
        // A reload shows the spinner and repeats the whole request chain from requestData.
        if(event.isRefresh()){
            startRefresh();
        }
    }
    @Override
    public void getConfigDictSuccess(ArrayList<ConfigCodeResultDto> responseData) {
        dismissDialog();
        // Each DTO is copied field by field into a database entity, and the stored table is then
        // replaced as a whole. A null or empty response leaves the stored table unchanged.
        if(responseData!=null && responseData.size()>0){
            ArrayList<ConfigCodeResultEntity> list=new ArrayList<>();
            for(int i=0;i<responseData.size();i++){
                ConfigCodeResultDto dto=responseData.get(i);
                ConfigCodeResultEntity entity=new ConfigCodeResultEntity();
                entity.setId(dto.getId());
                entity.setCategoryId(dto.getCategoryId());
                entity.setSort(dto.getSort());
                entity.setTitle(dto.getTitle());
                entity.setValue(dto.getValue());
                list.add(entity);
            }
            // Database errors are swallowed so that the summary below still loads.
            try {
                DBConfigCodeManager helper=DBConfigCodeManager.getInstance(getActivity());
                helper.deleteAll();
                helper.insertAll(list);
            } catch (Exception e) {

            }
        }
        // This runs whether or not storing succeeded, so parseMsgs takes icons from whatever the
        // table holds.
        msgPresenter.loadMsgList(userId + "");
    }

    @Override
    public void getConfigDictFail(String msg) {
        ToastUtils.showShortToast(msg);
        // A failed dictionary request still loads the summary, using the config entries already
        // stored.
        msgPresenter.loadMsgList(userId + "");
    }
}
