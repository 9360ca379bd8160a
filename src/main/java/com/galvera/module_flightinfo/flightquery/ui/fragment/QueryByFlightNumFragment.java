/*
 * Lets the user look up flights by flight number and date. The number is typed or picked from a
 * tag list of earlier searches, and the date starts as today's string and can be changed with a
 * time picker. The query button opens FlightQueryResultActivity, passing the query map and the
 * isTrip flag as extras. Search history is stored per user through
 * DBFlightQueryByFNumHistoryManager, keyed by the userId read from shared preferences, and is
 * copied into the list field that backs the tag adapter. Fragment arguments choose isTrip and
 * whether the history area is shown, and the contract callbacks show a toast for empty results or
 * errors.
 */
package com.galvera.module_flightinfo.flightquery.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libdb.dto.FlightQueryByFNumHistroyEntity;
import com.galvera.libdb.utils.DBFlightQueryByFNumHistoryManager;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.SoftKeyboardUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.FlightSearchHistoryAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightQueryPresenter;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightQueryResultActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QueryByFlightNumFragment extends BaseFragment implements FlightQueryContract.View {
    /**
     * Passed on unchanged to the result activity. It stays 1 without arguments, but Bundle.getInt
     * yields 0 when arguments exist and lack the key.
     */
    int isTrip = 1;
    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_flight_query_flight_num,null);
    }

    EditText fightnum;
    LinearLayout llFlightdate;
    Button btnQuery;
    TextView tvQueryDate;
    private LinearLayout llSearchHistory;

    private FlightSearchHistoryAdapter flowAdapter;

    private TextView tvDateToday;

    private FlightQueryPresenter presenter;

    @Override
    protected void initView(View view){
        fightnum = (EditText) view.findViewById(R.id.et_flight_query_fightnum);
        llFlightdate =(LinearLayout) view.findViewById(R.id.ll_flight_query_flightdate);
        btnQuery = (Button) view.findViewById(R.id.btn_bottom);
        btnQuery.setText("查询");
        tvQueryDate = (TextView) view.findViewById(R.id.tv_query_date);
        llDeleteHistory = (LinearLayout) view.findViewById(R.id.ll_delete_histroy);
        idFlowlayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        tvDateToday = (TextView) view.findViewById(R.id.tv_date_taday);
        llSearchHistory = (LinearLayout) view.findViewById(R.id.ll_history_search);
    }

    @Override
    public void initData(){
        // Today's string uses the same pattern that showDatePickView uses to decide whether a
        // picked date is today.
        tvQueryDate.setText(DateTimeUtils.getStringDateTime("yyy-MM-dd"));

        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        // 0 is the fallback when no id is stored. The id, turned into a string, is also the key
        // for every history read, insert and delete.
        userId = (long) helper.getSharedPreference("userId", 0L);

        // Without arguments the history views keep whatever visibility the layout gives them.
        if(getArguments() != null){
            isTrip = getArguments().getInt("isTrip");
            isShowFlightHistory = getArguments().getBoolean("isShowFlightHistory");

            if(isShowFlightHistory){
                llSearchHistory.setVisibility(View.VISIBLE);
                idFlowlayout.setVisibility(View.VISIBLE);
            }else{
                llSearchHistory.setVisibility(View.GONE);
                idFlowlayout.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initListener(){
        llFlightdate.setOnClickListener(view -> showDatePickView());
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-blank number is saved to history, but the query is sent even when the
                // field is blank.
                if(!StringUtils.isEmpty(fightnum.getText().toString().trim())){
                    insertHistroyDB();
                }
                queryFlight(getQueryMap());
            }
        });
        llDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes all history rows stored under this user's id, then reloads the list so
                // the tags vanish.
                DBFlightQueryByFNumHistoryManager instance = DBFlightQueryByFNumHistoryManager.getInstance(getActivity());
                instance.deleteItem(userId + "");
                getHistroyData();
            }
        });
    }

    @Override
    public void addBusiness(){
        // The adapter must exist before getHistroyData runs, because that method ends by notifying
        // it.
        initQueryHistoryAdapter();
        getHistroyData();
        presenter = new FlightQueryPresenter(this);
    }

    private boolean isShowFlightHistory ;

    /**
     * The flight code is upper-cased but not trimmed, so "ab123" becomes "AB123". byCity false
     * marks this as a number search, and the date is the label's text as shown.
     */
    public Map getQueryMap(){
        Map<String,Object> map = new HashMap<>();
        map.put("flightCode", fightnum.getText().toString().toUpperCase());
        map.put("date", tvQueryDate.getText().toString());
        map.put("byCity", false);
        map.put("userId", userId);
        return map;
    }

    private void showDatePickView() {
        // A picked date is written to the label in year-month-day form. The today marker shows
        // only when that text equals today's string in the initial format.
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String pickedDate = DateTimeUtils.YMDFormat(date);
                tvQueryDate.setText(pickedDate);
                String stoday = DateTimeUtils.getStringDateTime("yyy-MM-dd");
                if(pickedDate.equals(stoday)){
                    tvDateToday.setVisibility(View.VISIBLE);
                }else{
                    tvDateToday.setVisibility(View.GONE);
                }
            }
        }).build();
        pvTime.show();
        // Closes the soft keyboard, which may still be open from the flight number field, while
        // the picker is on screen.
        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
    }

    /**
     * Holds the last query given to queryFlight. goToFlightQueryResultActivity reads this field,
     * and the cast to Serializable holds for the HashMap that getQueryMap builds.
     */
    private Map<String, Object> map = new HashMap<>(0);

    private void initQueryHistoryAdapter() {
        // The adapter shares the list field, so getHistroyData refills that list in place and then
        // only has to notify.
        flowAdapter = new FlightSearchHistoryAdapter(getActivity(), list);
        idFlowlayout.setAdapter(flowAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a history tag puts that flight number into the input field. Returning
                // true reports the click as handled.
                String item = (String) flowAdapter.getItem(position);
                if(item != null){
                    fightnum.setText(item);
                    ViewUtils.setTextLastByEdittext(fightnum);
                }
                return true;
            }
        });
        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }

    private long userId;
    List<String> list = new ArrayList<>();
    /**
     * 获取数据库历史记录
     */
    private void getHistroyData() {
        DBFlightQueryByFNumHistoryManager instance = DBFlightQueryByFNumHistoryManager.getInstance(getActivity());
        List<FlightQueryByFNumHistroyEntity> flightQueryByCityHistroyEntities = instance.queryList(userId + "");
        // The list is cleared first, so a null or empty query result leaves no stale tags. Entries
        // keep the order that queryList returns.
        list.clear();
        if (flightQueryByCityHistroyEntities != null) {
            if (flightQueryByCityHistroyEntities.size() > 0) {
                for (int i = 0; i < flightQueryByCityHistroyEntities.size(); i++) {
                    list.add(flightQueryByCityHistroyEntities.get(i).getFNum());
                }
            }
        }
        flowAdapter.notifyDataChanged();
    }

    /**
     * 保存历史记录
     */
    private void insertHistroyDB() {
        DBFlightQueryByFNumHistoryManager db = DBFlightQueryByFNumHistoryManager.getInstance(getActivity());
        FlightQueryByFNumHistroyEntity flightQueryHistroyEntity = new FlightQueryByFNumHistroyEntity();
        // Stored upper-cased, the same form getQueryMap sends, so typing "ab123" after "AB123"
        // counts as a duplicate in the check below.
        flightQueryHistroyEntity.setFNum(fightnum.getText().toString().toUpperCase());
        flightQueryHistroyEntity.setUserId(userId + "");
        flightQueryHistroyEntity.setSystemTime(System.currentTimeMillis());
        //只保存尚未记录的航班号
        List<FlightQueryByFNumHistroyEntity> flightQueryByCityHistroyEntities = db.queryList(userId + "");
        boolean alreadySaved = false;
        if (flightQueryByCityHistroyEntities != null) {
            for (FlightQueryByFNumHistroyEntity entity : flightQueryByCityHistroyEntities) {
                if (flightQueryHistroyEntity.getFNum().equals(entity.getFNum())) {
                    alreadySaved = true;
                }
            }
        }
        // Only a new number is inserted and reloaded. A repeat leaves its existing row and
        // timestamp as they were.
        if (!alreadySaved) {
            db.insertInfo(flightQueryHistroyEntity);
            getHistroyData();
        }
    }

    @Override
    public void loadSuccess(ArrayList<FlightDto> flightDtoList) {
       // A non-empty list opens the result screen with the stored map; an empty one only shows a
       // toast.
       if(flightDtoList.size() != 0){
           goToFlightQueryResultActivity();
       }else{
           ToastUtils.showShortToast("暂无数据");
       }
    }

    @Override
    public void findFollowFlightByUserIdSuccess(List<InterestedFlight> list) {

    }

    @Override
    public void getFlightByIdSuccess(FlightDto flightDto) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadFail(String msg) {
        // The raw failure message goes through BaseErrorInfoFormatByGson before being toasted.
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }


    private void goToFlightQueryResultActivity(){
        Intent intent = new Intent(getActivity(), FlightQueryResultActivity.class);
        intent.putExtra("isTrip", isTrip);
        intent.putExtra("map", (Serializable) map);
        startActivity(intent);
    }

    LinearLayout llDeleteHistory;
    TagFlowLayout idFlowlayout;

    /**
     * The map is stored first because goToFlightQueryResultActivity reads the field instead of
     * taking a parameter.
     */
    public void queryFlight(Map<String, Object> map) {
        this.map = map;
        goToFlightQueryResultActivity();
    }

}
