/*
 * Lets the user type a flight number and pick a date, then opens the flight result screen with a
 * map describing that number and date. Each query with a non-blank number records it, upper-cased,
 * in a per-user history, and the history tags are reloaded from the database. Tapping a tag copies
 * its number back into the input. The date defaults to today, and a Today label tracks whether the
 * picked date equals today. Trip type and whether history is shown come from the fragment
 * arguments.
 */
package com.galvera.module_flightinfo.flightquery.ui.search;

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
import com.galvera.libbase.base.BaseErrorInfoFormatByGson;
import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.bean.OperateUserInfoSPUtil;
import com.galvera.libdb.dto.FlightQueryByFNumHistroyEntity;
import com.galvera.libdb.utils.DBFlightQueryByFNumHistoryManager;
import com.galvera.libutils.common.DateTimeUtils;
import com.galvera.libutils.common.SoftKeyboardUtil;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.FlightSearchHistoryAdapter;
import com.galvera.module_flightinfo.flightquery.bean.dto.FlightDto;
import com.galvera.module_flightinfo.flightquery.contract.FlightQueryContract;
import com.galvera.module_flightinfo.flightquery.presenter.FlightListPresenter;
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

/**
 * 航班号搜索航班-国内
 */
public class FlightNumQueryFragment extends BaseFragment implements FlightQueryContract.FlightQueryView {
    //提示文本
    private TextView todayText;
    //搜索 选择日期 父布局
    LinearLayout dateLayout;
    //查询文本
    Button queryButton;
    //日期文本
    TextView dateText;
    //输入框 航班号
    EditText flightNumInput;
    //删除历史搜索记录
    LinearLayout deleteHistoryLayout;
    //搜索标签
    TagFlowLayout historyFlowLayout;
    //历史搜索适配器
    private FlightSearchHistoryAdapter historyAdapter;
    //历史搜索集合
    List<String> historyList = new ArrayList<>();
    //模型presenter
    private FlightListPresenter presenter;
    //查询参数
    private Map<String, Object> params = new HashMap<>(0);
    //出港 进港标识
    int tripType = 1;
    /**
     * Current user id, read in initData; its string form keys the history records that are loaded
     * and cleared.
     */
    private long userId;
    //搜索记录父布局
    private LinearLayout historySearchLayout;
    //标记是否显示航班搜索记录
    private boolean isShowHistory;

    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_flight_query_flight_num, null);
    }

    @Override
    protected void initView(View view) {
        flightNumInput = view.findViewById(R.id.et_flight_query_fightnum);
        dateLayout = view.findViewById(R.id.ll_flight_query_flightdate);
        queryButton = view.findViewById(R.id.btn_bottom);
        queryButton.setText("查询");
        dateText = view.findViewById(R.id.tv_query_date);
        deleteHistoryLayout = view.findViewById(R.id.ll_delete_histroy);
        historyFlowLayout = view.findViewById(R.id.id_flowlayout);
        todayText = view.findViewById(R.id.tv_date_taday);
        historySearchLayout = view.findViewById(R.id.ll_history_search);
    }

    /**
     * Without arguments, tripType stays 1 and the history views keep whatever visibility the
     * layout gives them.
     */
    @Override
    public void initData() {
        dateText.setText(DateTimeUtils.getStringDateTime("yyy-MM-dd")); //显示默认当天时间
        userId = OperateUserInfoSPUtil.getUserId();
        if (getArguments() != null) {
            tripType = getArguments().getInt("isTrip");
            isShowHistory = getArguments().getBoolean("isShowFlightHistory");
            if (isShowHistory) {
                historySearchLayout.setVisibility(View.VISIBLE);
                historyFlowLayout.setVisibility(View.VISIBLE);
            } else {
                historySearchLayout.setVisibility(View.GONE);
                historyFlowLayout.setVisibility(View.GONE);
            }
        }
        // Must run before loadHistory, which calls notifyDataChanged on the adapter created here.
        setupHistoryTags();  //创建标签
        loadHistory();  //查询本地最近的查询记录
        presenter = new FlightListPresenter(this);
    }

    @Override
    public void initListener() {
        //选择查询日期
        dateLayout.setOnClickListener((view) -> {
            onDateClick(view);
        });

        //查询航班
        queryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-blank number is saved, but showResult runs either way, so a blank
                // input still opens the result screen with an empty flightCode.
                if (!StringUtils.isEmpty(flightNumInput.getText().toString().trim())) {
                    saveHistory();
                }
                showResult(buildQueryParams());
            }
        });

        //清除所有历史记录
        deleteHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the records for this user's id string and reloads, so the tags clear at
                // once.
                DBFlightQueryByFNumHistoryManager.getInstance(getActivity()).deleteByNumber(userId+"");
                loadHistory();
            }
        });
    }

    /**
     * 选择日期
     */
    private void onDateClick(View view) {
        showDatePicker();
    }

    /**
     * 获取查询参数
     */
    public Map buildQueryParams() {
        Map map = new HashMap<>();
        // The raw text is upper-cased without trimming, so " mu5137" becomes " MU5137". byCity
        // false marks a number query, as opposed to the city search.
        map.put("flightCode", flightNumInput.getText().toString().toUpperCase());
        map.put("date", dateText.getText().toString());
        map.put("byCity", false);
        map.put("userId", userId);
        return map;
    }

    /**
     * 选择日期控件
     */
    private void showDatePicker() {
        TimePickerBuilder pickerBuilder = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted pick is compared with today's text, and the Today label shows only
                // when they match.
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
        SoftKeyboardUtil.hideSoftKeyboard(getActivity());
    }

    /**
     * 创建标签
     */
    private void setupHistoryTags() {
        historyAdapter = new FlightSearchHistoryAdapter(getActivity(), historyList);
        historyFlowLayout.setAdapter(historyAdapter);
        historyFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag's text is a stored upper-cased number. It replaces the input, and the
                // EditText is then passed to ViewUtils.setTextLastByEdittext. A null item is
                // skipped, but the click still counts as handled.
                String name = (String) historyAdapter.getItem(position);
                if (name == null) return true;
                flightNumInput.setText(name);
                ViewUtils.setTextLastByEdittext(flightNumInput);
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
     * 加载最近搜索记录
     */
    private void loadHistory() {
        // Rebuilds historyList from this user's recent records, one number per record; a null or
        // empty result clears the tags.
        DBFlightQueryByFNumHistoryManager manager = DBFlightQueryByFNumHistoryManager.getInstance(getActivity());
        List<FlightQueryByFNumHistroyEntity> entities = manager.loadRecent(userId +"");
        historyList.clear();
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                historyList.add(entities.get(i).getFNum());
            }
        }
        historyAdapter.notifyDataChanged();
    }

    /**
     * 保存搜索记录
     */
    private void saveHistory() {
        // The number is stored upper-cased along with the user id and the current time. Duplicates
        // are checked by the upper-cased number alone; if a row exists, nothing is written and the
        // tags stay as they were.
        DBFlightQueryByFNumHistoryManager manager = DBFlightQueryByFNumHistoryManager.getInstance(getActivity());
        FlightQueryByFNumHistroyEntity entity = new FlightQueryByFNumHistroyEntity();
        entity.setFNum(flightNumInput.getText().toString().toUpperCase());
        entity.setUserId(userId+"");
        entity.setSystemTime(System.currentTimeMillis());
        List<FlightQueryByFNumHistroyEntity> tempList = manager.loadByNumber(flightNumInput.getText().toString().toUpperCase());
        if (tempList != null && tempList.size() > 0) {
            //不做处理
        } else {
            manager.saveEntry(entity);
            loadHistory();
        }
    }

    //数据加载成功 获取到航班列表
    @Override
    public void showFlightList(ArrayList<FlightDto> entity) {
        // When the list is non-empty, the result screen opens with the last params; otherwise a
        // no-data toast is shown.
        if (entity.size() != 0) {
            startResultActivity();
        } else {
            ToastUtils.showShortToast("暂无数据");
        }
    }

    //加载数据失败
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

    //打开展示航班信息的Activity
    private void startResultActivity() {
        // isTrip carries the trip type from the arguments, and map is the HashMap set by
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

    /**
     * 显示查询结果
     */
    public void showResult(Map<String, Object> map) {
        //打开结果展示页面
        params = map;
        // params is assigned just before this call, so startResultActivity sends this map;
        // showFlightList reuses it later.
        startResultActivity();
    }
}
