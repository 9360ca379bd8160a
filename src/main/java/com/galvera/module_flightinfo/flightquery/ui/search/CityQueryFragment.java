/*
 * Lets the user pick a departure city, an arrival city and a date, then opens the flight result
 * screen with a parameter map built from those choices. The city names live in the two TextViews.
 * buildQueryParams turns them into three-letter codes by looking each name up in the airport
 * database, with 青岛 also mapped to TAO. Each query click first stores the "start-end" route for
 * the current user and reloads the history tags. Tapping a tag writes its two names back into the
 * city views. initData and initListener both rely on the views found in initView.
 */
package com.galvera.module_flightinfo.flightquery.ui.search;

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
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.dto.FlightQueryByCityHistroyEntity;
import com.galvera.libdb.utils.DBAirportItemManager;
import com.galvera.libdb.utils.DBFlightQueryHistoryManager;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.FlightSearchHistoryAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightListPresenter;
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
 * 城市名搜索航班-航班
 */
public class CityQueryFragment extends BaseFragment implements FlightQueryContract.FlightQueryView {

    //提示文本 Today
    private TextView todayText;
    //起飞城市 三字码
    private String startCityCode = "";
    //到达城市 三字码
    private String endCityCode = "";
    //起飞城市 文本默认青岛
    private String startCityName = "青岛";
    //到达城市 文本
    private String endCityName = "";
    //起飞城市控件
    TextView startCityView;
    //切换按钮
    ImageView switchButton;
    //到达城市
    TextView endCityView;
    //查询日期 文本
    TextView dateText;
    //选择查询日期父布局
    LinearLayout dateLayout;
    //查询按钮
    Button queryButton;
    //删除搜索记录
    LinearLayout deleteHistoryLayout;
    //搜索记录
    TagFlowLayout historyFlowLayout;
    //历史搜索适配器
    private FlightSearchHistoryAdapter historyAdapter;
    //提示文本
    private TextView infoText;
    //搜索记录父布局
    private LinearLayout historySearchLayout;
    //航班complete presenter
    private FlightListPresenter presenter;
    //搜索记录集合
    private List<String> historyList = new ArrayList<>();
    //查询参数
    private Map<String, Object> params = new HashMap<>(0);
    //进港 出港 到港标识
    private int tripType = 1;
    /**
     * Current user id, read in initData; its string form keys the history records that are loaded
     * and cleared.
     */
    private long userId;
    //是否显示航班记录
    private boolean isShowHistory;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_flight_query_city_name, null);
    }

    /**
     * Only finds views and sets their first texts: the start city shows 青岛 and the end city is
     * blank, so an arrival city must be chosen before a query can run.
     */
    @Override
    protected void initView(View view) {
        startCityView = view.findViewById(R.id.tv_flight_query_start);
        switchButton = view.findViewById(R.id.iv_switch_airport);
        endCityView = view.findViewById(R.id.tv_flight_query_end);
        dateText = view.findViewById(R.id.tv_query_date);
        dateLayout = view.findViewById(R.id.ll_flight_query_flightdate);
        queryButton = view.findViewById(R.id.btn_bottom);
        deleteHistoryLayout = view.findViewById(R.id.ll_delete_histroy);
        infoText = view.findViewById(R.id.tv_info);
        historySearchLayout = view.findViewById(R.id.ll_history_search);
        historyFlowLayout = view.findViewById(R.id.id_flowlayout);
        todayText = view.findViewById(R.id.tv_date_taday);

        queryButton.setText("查询");
        endCityView.setText(endCityName);
        startCityView.setText(startCityName);
    }

    /**
     * Without arguments, tripType stays 1 and the history views keep whatever visibility the
     * layout gives them.
     */
    @Override
    public void initData() {
        userId = OperateUserInfoSPUtil.getUserId();
        dateText.setText(DateTimeUtils.getStringDateTime("yyy-MM-dd")); //默认当天日期
        if (getArguments() != null) {
            tripType = getArguments().getInt("isTrip");
            isShowHistory = getArguments().getBoolean("isShowFlightHistory");
            if (isShowHistory) {
                infoText.setVisibility(View.VISIBLE);
                historySearchLayout.setVisibility(View.VISIBLE);
                historyFlowLayout.setVisibility(View.VISIBLE);
            } else {
                infoText.setVisibility(View.GONE);
                historySearchLayout.setVisibility(View.GONE);
                historyFlowLayout.setVisibility(View.GONE);
            }
        }

        // Must run before loadHistory, because loadHistory calls notifyDataChanged on the adapter
        // created here and would throw a NullPointerException if it were still null.
        setupHistoryTags();  //创建标签
        loadHistory();
        presenter = new FlightListPresenter(this);
    }

    @Override
    public void initListener() {
        //选择查询日期
        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

        //查询航班
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both city texts must be non-blank after trimming; with the default blank arrival
                // city the toast appears and nothing is saved or opened.
                if (StringUtils.isEmpty(startCityView.getText().toString().trim()) || StringUtils.isEmpty(endCityView.getText().toString().trim())) {
                    ToastUtils.showShortToast("请选择城市");
                    return;
                }
                // saveHistory and showResult each call buildQueryParams, so the codes are resolved
                // twice from the same texts.
                saveHistory();
                showResult(buildQueryParams());
            }
        });

        //切换起飞和到达城市
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapCities();
            }
        });

        //跳转选择城市
        startCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only when startCityName is not 青岛. startCityName starts as 青岛
                // and only swapCities changes it, so the start side becomes selectable once a swap
                // has moved another name there.
                if (!startCityName.equals("青岛")) {
                    startCitySelect(1);
                }
            }
        });

        //跳转选择
        endCityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard on the arrival side. endCityName starts blank and only swapCities
                // refreshes it, so this picker opens unless a swap has put 青岛 on the arrival side.
                if (!endCityName.equals("青岛")) {
                    startCitySelect(2);
                }
            }
        });

        //清除所有历史记录
        deleteHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the records for this user's id string and reloads, so the tag list
                // empties at once.
                DBFlightQueryHistoryManager.getInstance(getActivity()).deleteByCity(userId+"");
                loadHistory();
            }
        });
    }

    /**
     * requestCode 1 means the departure side and 2 the arrival side; onActivityResult uses the
     * same codes to choose which view to fill.
     */
    private void startCitySelect(int requestCode) {
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        startActivityForResult(intent, requestCode);
    }

    // 交换名称
    private void swapCities() {
        // Swaps the visible texts, then reads both names back from the views so the click guards
        // see the new sides. buildQueryParams resolves codes from these texts, so the swapped
        // names alone decide the next query.
        String temp = startCityView.getText().toString();
        startCityView.setText(endCityView.getText().toString());
        endCityView.setText(temp);
        startCityName = startCityView.getText().toString().trim();
        endCityName = endCityView.getText().toString().trim();
    }

    //接收选择的城市
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // When no intent comes back, nothing changes. The name goes to the view and the code to
        // the matching field, but startCityName and endCityName keep their old values.
        if (intent != null) {
            String result = intent.getExtras().getString("cityname");
            String cityCode = intent.getExtras().getString("citycode");
            // requestCode 1 fills the start side and 2 the arrival side, matching startCitySelect.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                startCityView.setText(result);
                startCityCode = cityCode;
            } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
                endCityView.setText(result);
                endCityCode = cityCode;
            }
        }
    }

    //获取参数
    public Map buildQueryParams() {
        // Codes come from the view texts, not from the stored code fields. 青岛 is first set to TAO,
        // and a database hit on the name then overwrites it. For example, start 青岛 with no airport
        // row gives takeOffCity TAO, while any other name with no row leaves the key absent.
        Map map = new HashMap<>();
        DBAirportItemManager manager = DBAirportItemManager.getInstance(getActivity());
        String startCity = startCityView.getText().toString().trim();
        String endCity = endCityView.getText().toString().trim();
        if(startCity!=null&&startCity.equals("青岛")){
            map.put("takeOffCity", "TAO");
        }
        if(endCity!=null&&endCity.equals("青岛")){
            map.put("landCity", "TAO");
        }
        AirportItemPojo startCityInfo = manager.findByName(startCityView.getText().toString().trim());
        AirportItemPojo endCityInfo = manager.findByName(endCityView.getText().toString().trim());
        if (startCityInfo != null) map.put("takeOffCity", startCityInfo.getIata());
        if (endCityInfo != null) map.put("landCity", endCityInfo.getIata());
        // date is the text shown in dateText, byCity true marks a city query, and userId is added
        // as a long.
        map.put("date", dateText.getText().toString());
        map.put("byCity", true);
        map.put("userId", userId);
        return map;
    }

    //存储历史记录
    private void saveHistory() {
        Map map = buildQueryParams();
        String startCity = startCityView.getText().toString().trim();
        String endCity = endCityView.getText().toString().trim();
        DBFlightQueryHistoryManager manager = DBFlightQueryHistoryManager.getInstance(getActivity());
        FlightQueryByCityHistroyEntity entity = new FlightQueryByCityHistroyEntity();
        // Both the code and the name are stored as "start-end"; a missing code key is concatenated
        // as the text null, for example TAO-null.
        entity.setCityCode(map.get("takeOffCity") + "-" + map.get("landCity"));
        entity.setCityName(startCity + "-" + endCity);
        entity.setUserId(userId+"");
        entity.setSystemTime(System.currentTimeMillis());
        // Duplicates are checked by the route name alone. If any row already has that name,
        // nothing is written and the tags are not reloaded.
        List<FlightQueryByCityHistroyEntity> tempList = manager.loadByCity(startCity + "-" + endCity);
        if (tempList != null && tempList.size() > 0) {
        } else {
            manager.saveEntry(entity);
            loadHistory();
        }
    }

    //选择日期
    private void showDatePicker() {
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date is formatted with YMDFormat and compared with today's text; the
                // Today label shows only when the two match.
                String timeStr = DateTimeUtils.YMDFormat(date);
                dateText.setText(timeStr);
                if (timeStr.equals(DateTimeUtils.getStringDateTime("yyy-MM-dd"))) {
                    todayText.setVisibility(View.VISIBLE);
                } else {
                    todayText.setVisibility(View.GONE);
                }
            }
        });
        pickerBuilder.build().show();
    }

    //创建标签
    private void setupHistoryTags() {
        // The adapter is given historyList, which loadHistory clears and refills.
        historyAdapter = new FlightSearchHistoryAdapter(getActivity(), historyList);
        historyFlowLayout.setAdapter(historyAdapter);
        historyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tags hold "start-end" names, and the first two dash-separated parts fill the two
                // views. A name without a dash is ignored. Codes are not set here, because
                // buildQueryParams looks them up from the texts.
                String name = (String) historyAdapter.getItem(position);
                if (name != null && name.contains("-")) {
                    String[] city = name.split("-");
                    startCityView.setText(city[0]);
                    endCityView.setText(city[1]);
                }
                return true;
            }
        });
        historyFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }

    /**
     * Rebuilds historyList from the user's recent records, keeping only each route name, and then
     * redraws the tags; a null or empty result leaves the list empty.
     */
    private void loadHistory() {
        DBFlightQueryHistoryManager manager = DBFlightQueryHistoryManager.getInstance(getActivity());
        List<FlightQueryByCityHistroyEntity> entities = manager.loadRecent(userId+"");
        historyList.clear();
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                historyList.add(entities.get(i).getCityName());
            }
        }
        historyAdapter.notifyDataChanged();
    }

    //加载航班列表
    @Override
    public void showFlightList(ArrayList<FlightDto> entity) {
        // When the list has entries, the result screen opens with the current params; otherwise a
        // no-data toast is shown.
        if (entity.size() != 0) {
            startResultActivity();
        } else {
            ToastUtils.showShortToast("暂无数据");
        }
    }

    @Override
    public void loadFail(String msg) {
        ToastUtils.showShortToast(BaseErrorInfoFormatByGson.errorInfo(msg));
    }

    @Override
    public void showFlight(FlightDto entity) {
    }

    @Override
    public void addBusiness() {

    }

    //启动对应的Activity
    private void startResultActivity() {
        // isTrip forwards the trip type from the arguments, and map is the HashMap last set by
        // showResult, cast to Serializable for the extra.
        Intent intent = new Intent(getActivity(), FlightQueryResultActivity.class);
        intent.putExtra("isTrip", tripType);
        intent.putExtra("map", (Serializable) params);
        startActivity(intent);
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void showResult(Map<String, Object> map) {
        // params must be assigned before startResultActivity reads it; showFlightList also reuses
        // this last map.
        params = map;
        startResultActivity();
    }

}
