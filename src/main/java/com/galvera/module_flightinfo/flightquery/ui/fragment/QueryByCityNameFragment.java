/*
 * Builds a flight search by departure and arrival city and keeps a per-user history of searched
 * city pairs. The pairs are shown as tags that refill both city fields when clicked. Cities come
 * back from SelectCityActivity through onActivityResult, and the query date comes from a time
 * picker. On the query button, a new pair is first saved to history, then getQueryMap turns the
 * displayed names into IATA codes. The map is stored and passed to FlightQueryResultActivity, and
 * loadSuccess, the presenter callback, opens the same activity with the stored map.
 */
package com.galvera.module_flightinfo.flightquery.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.dto.FlightQueryByCityHistroyEntity;
import com.galvera.libdb.utils.DBAirportItemManager;
import com.galvera.libdb.utils.DBFlightQueryHistoryManager;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.SharedPreferencesHelper;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.FlightSearchHistoryAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.bean.entity.InterestedFlight;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightQueryPresenter;
import com.galvera.module_flightinfo.flightquery.ui.activity.FlightQueryResultActivity;
import com.galvera.module_flightinfo.flightquery.ui.activity.SelectCityActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 按照城市名查询
 */

public class QueryByCityNameFragment extends BaseFragment implements FlightQueryContract.View {
    private String               takeOffCityCode       = "";
    private String               landCityCode          = "";
    /**
     * The departure starts as 青岛. The start and end click listeners compare these name fields, not
     * the text views, against that value.
     */
    private String               sStartCity            = "青岛";
    private String               sEndCity              = "";
    Button                       btnQueryByCity;
    TextView                     tvStartCity;
    TextView                     tvEndCity;
    TextView                     tvQueryDate;
    ImageView                    switchAirport;
    LinearLayout                 llFlightdate;
    private long                 userId;
    private List<String>         list                  = new ArrayList<>();
    private FlightSearchHistoryAdapter flowAdapter;
    private FlightQueryPresenter presenter;
    TagFlowLayout                idFlowlayout;
    private Map<String, Object>  map                   = new HashMap<>(0);
    /**
     * Read from the "isTrip" argument when present, and forwarded unchanged to the result
     * activity.
     */
    private int                  isTrip                = 1;
    private boolean              isShowFlightHistory;
    private LinearLayout         llSearchHistory;
    private TextView tvInfo;
    private TextView tvDateToday;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_flight_query_city_name, null);
    }

    @Override
    protected void initView(View view) {
        tvStartCity = (TextView) view.findViewById(R.id.tv_flight_query_start);
        switchAirport = (ImageView) view.findViewById(R.id.iv_switch_airport);
        tvEndCity = (TextView) view.findViewById(R.id.tv_flight_query_end);
        tvQueryDate = (TextView) view.findViewById(R.id.tv_query_date);
        llFlightdate = (LinearLayout) view.findViewById(R.id.ll_flight_query_flightdate);
        btnQueryByCity = (Button) view.findViewById(R.id.btn_bottom);
        llDeleteHistory = (LinearLayout) view.findViewById(R.id.ll_delete_histroy);
        tvInfo = (TextView) view.findViewById(R.id.tv_info);
        llSearchHistory = (LinearLayout) view.findViewById(R.id.ll_history_search);
        idFlowlayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        tvDateToday = (TextView) view.findViewById(R.id.tv_date_taday);
        btnQueryByCity.setText("查询");
        tvEndCity.setText(sEndCity);
        tvStartCity.setText(sStartCity);
    }

    @Override
    public void initData() {
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(getActivity(), "Apses");
        // Reads the stored "userId", defaulting to 0. The id scopes every history read, insert and
        // delete below.
        userId = (long) helper.getSharedPreference("userId", 0L);
        tvQueryDate.setText(DateTimeUtils.getStringDateTime("yyy-MM-dd"));
        // Without arguments, isTrip keeps its default of 1 and the history views keep their layout
        // visibility.
        if (getArguments() != null) {
            isTrip = getArguments().getInt("isTrip");
            isShowFlightHistory = getArguments().getBoolean("isShowFlightHistory");
            if(isShowFlightHistory){
                tvInfo.setVisibility(View.VISIBLE);
                llSearchHistory.setVisibility(View.VISIBLE);
                idFlowlayout.setVisibility(View.VISIBLE);
            }else{
                tvInfo.setVisibility(View.GONE);
                llSearchHistory.setVisibility(View.GONE);
                idFlowlayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListener() {
        llFlightdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickView();
            }
        });

        btnQueryByCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both city texts are trimmed, so a field holding only spaces counts as empty.
                if (StringUtils.isEmpty(tvStartCity.getText().toString().trim()) || StringUtils.isEmpty(tvEndCity.getText().toString().trim())) {
                    ToastUtils.showShortToast("请选择城市");
                } else {
                    // History is written before the query so a new pair appears as a tag at once.
                    // Both calls build the query map separately.
                    insertHistroyDB();
                    queryFlight(getQueryMap());
                }
            }
        });
        switchAirport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCity();
            }
        });
        tvStartCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // sStartCity changes only in switchCity, so the departure picker stays closed
                // until a swap moves 青岛 out of the start field.
                if (!sStartCity.equals("青岛")) {
                    selectCity(1);
                }
            }
        });
        tvEndCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sEndCity.equals("青岛")) {
                    selectCity(2);
                }
            }
        });
        llDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBFlightQueryHistoryManager instance = DBFlightQueryHistoryManager.getInstance(getActivity());
                // Deletes the history stored under this user id, then reloads the tags so the view
                // matches the store.
                instance.deleteItem(userId + "");
                getHistroyData();

            }
        });
    }

    @Override
    public void addBusiness() {
        // The tag adapter must exist before getHistroyData, which calls notifyDataChanged on it.
        initQueryHistoryAdapter();
        getHistroyData();
        presenter = new FlightQueryPresenter(this);
    }

    LinearLayout llDeleteHistory;

    private void selectCity(int code) {
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        startActivityForResult(intent, code);
    }

    private void switchCity() {
        // Swaps the two texts, then resyncs the name fields that the click guards check. The
        // stored city code fields are left unchanged.
        String str = tvStartCity.getText().toString();
        tvStartCity.setText(tvEndCity.getText().toString());
        tvEndCity.setText(str);
        sStartCity = tvStartCity.getText().toString().trim();
        sEndCity = tvEndCity.getText().toString().trim();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with no data intent, such as a cancelled picker, changes nothing. Request code
        // 1 fills the departure and 2 fills the arrival.
        if (data != null) {
            String cityname = data.getExtras().getString("cityname");
            String citycode = data.getExtras().getString("citycode");
            // getExtras is assumed to be present whenever data is not null.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                tvStartCity.setText(cityname);
                takeOffCityCode = citycode;
            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                tvEndCity.setText(cityname);
                landCityCode = citycode;
            }

        }
    }

    /**
     * @return 返回字典数据
     */
    public Map getQueryMap() {
        // Codes are taken from the displayed names at query time, not from takeOffCityCode or
        // landCityCode.
        Map<String, Object> map = new HashMap<>();

        DBAirportItemManager instance = DBAirportItemManager.getInstance(getActivity());
        String sStartCity =  tvStartCity.getText().toString().trim();
        String sEndCity = tvEndCity.getText().toString().trim();
        // 青岛 defaults to TAO here, and the lookup by airport name below overwrites it whenever a
        // match is found.
        if (sStartCity != null && sStartCity.equals("青岛")) {
            map.put("takeOffCity", "TAO");
        }
        if (sEndCity != null && sEndCity.equals("青岛")) {
            map.put("landCity", "TAO");
        }
        AirportItemPojo startCityFromDB = instance.queryAirportByAirportName(tvStartCity.getText().toString().trim());
        AirportItemPojo endCityFromDB = instance.queryAirportByAirportName(tvEndCity.getText().toString().trim());
        // When a name has no match and is not 青岛, its key is simply missing from the map.
        if (startCityFromDB != null) {
            map.put("takeOffCity", startCityFromDB.getIata());
        }
        if (endCityFromDB != null) {
            map.put("landCity", endCityFromDB.getIata());
        }
        // The date is sent as the text shown, either today's string set in initData or the
        // picker's formatted value.
        map.put("date", tvQueryDate.getText().toString());
        map.put("byCity", true);
        map.put("userId", userId);
        return map;
    }

    /**
     * 插入历史记录数据库
     */
    private void insertHistroyDB() {
        Map queryMap = getQueryMap();
        String sStartCity = tvStartCity.getText().toString().trim();
        String sEndCity = tvEndCity.getText().toString().trim();
        DBFlightQueryHistoryManager db = DBFlightQueryHistoryManager.getInstance(getActivity());
        FlightQueryByCityHistroyEntity flightQueryByCityHistroyEntity = new FlightQueryByCityHistroyEntity();
        // A missing key concatenates as "null". For example, an unmatched start with arrival 青岛
        // gives "null-TAO".
        flightQueryByCityHistroyEntity.setCityCode((String) queryMap.get("takeOffCity") + "-" + (String) queryMap.get("landCity"));
        flightQueryByCityHistroyEntity.setCityName(sStartCity + "-" + sEndCity);
        flightQueryByCityHistroyEntity.setUserId(userId + "");
        flightQueryByCityHistroyEntity.setSystemTime(System.currentTimeMillis());
        // The duplicate check compares the "start-end" name string within this user's history; the
        // codes are not compared.
        List<FlightQueryByCityHistroyEntity> flightQueryByCityHistroyEntities = db.queryList(userId + "");//重复不插入
        boolean exists = false;
        if (flightQueryByCityHistroyEntities != null) {
            for (FlightQueryByCityHistroyEntity entity : flightQueryByCityHistroyEntities) {
                if ((sStartCity + "-" + sEndCity).equals(entity.getCityName())) {
                    exists = true;
                }
            }
        }
        // Only a new pair is inserted and the tags refreshed. A repeated pair keeps its earlier
        // record and timestamp.
        if (!exists) {
            db.insertInfo(flightQueryByCityHistroyEntity);
            getHistroyData();
        }
    }

    /**
     * 时间选择器
     */
    private void showDatePickView() {
        // 时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String pickedDate = DateTimeUtils.YMDFormat(date);
                tvQueryDate.setText(pickedDate);
                String stoday = DateTimeUtils.getStringDateTime("yyy-MM-dd");
                // The "today" label shows only when the picked date's text equals the string built
                // for today.
                if (pickedDate.equals(stoday)) {
                    tvDateToday.setVisibility(View.VISIBLE);
                } else {
                    tvDateToday.setVisibility(View.GONE);

                }
            }
        }).build();
        pvTime.show();
    }

    private void initQueryHistoryAdapter() {
        flowAdapter = new FlightSearchHistoryAdapter(getActivity(), list);
        idFlowlayout.setAdapter(flowAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tags hold "start-end" names from history. For example, "A-B" puts A in the start
                // field and B in the end field.
                String item = (String) flowAdapter.getItem(position);
                if (item != null) {
                    if (item.contains("-")) {
                        // Only the first two parts are used, and sStartCity and sEndCity are not
                        // updated here.
                        String[] split = item.split("-");
                        tvStartCity.setText(split[0]);
                        tvEndCity.setText(split[1]);
                    }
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

    /**
     * 设置历史记录
     */
    private void getHistroyData() {
        DBFlightQueryHistoryManager instance = DBFlightQueryHistoryManager.getInstance(getActivity());
        List<FlightQueryByCityHistroyEntity> flightQueryByCityHistroyEntities = instance.queryList(userId + "");
        // The shared tag list is cleared in place so the adapter built in initQueryHistoryAdapter
        // keeps the same list instance.
        list.clear();
        if (flightQueryByCityHistroyEntities != null && flightQueryByCityHistroyEntities.size() > 0) {
            for (int i = 0; i < flightQueryByCityHistroyEntities.size(); i++) {
                list.add(flightQueryByCityHistroyEntities.get(i).getCityName());
            }
        }
        flowAdapter.notifyDataChanged();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void loadSuccess(ArrayList<FlightDto> list) {

        // An empty result shows a toast instead of opening the result screen.
        if (list.size() != 0) {
            goToFlightQueryResultActivity();
        } else {
            ToastUtils.showShortToast("暂无数据");
        }

    }

    private void goToFlightQueryResultActivity() {
        Intent intent = new Intent(getActivity(), FlightQueryResultActivity.class);
        intent.putExtra("isTrip", isTrip);
        // map is the one saved by the last queryFlight call, or an empty map before any query.
        intent.putExtra("map", (Serializable) map);
        startActivity(intent);
    }


    @Override
    public void loadFail(String msg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void getFlightByIdSuccess(FlightDto dto) {

    }

    @Override
    public void findFollowFlightByUserIdSuccess(List<InterestedFlight> list) {

    }


    public void queryFlight(Map<String, Object> map) {
        // Saving the map first lets loadSuccess reopen the result screen with the same query
        // later.
        this.map = map;
        goToFlightQueryResultActivity();
    }
}
