/*
 * Shows a selectable list of airports read from the local airport store, with a letter side bar
 * for jumping through it. The picked airport's Chinese name and IATA code go back to the host
 * activity as a result, and the activity is then finished. setAdapter fills the lists and attaches
 * the adapter. initAlphaIndexer, run on each resume, then builds the letter index that the side
 * bar listener reads. When the store returns nothing, the host SelectCityActivity is asked to load
 * airports again.
 */
package com.galvera.module_flightinfo.flightquery.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvera.libbase.base.BaseFragment;
import com.galvera.libbase.base.view.SideBar;
import com.galvera.libdb.dto.AirportItemPojo;
import com.galvera.libdb.utils.DBAirportItemManager;
import com.galvera.module_flightinfo.R;
import com.galvera.module_flightinfo.flightquery.adapter.CityListAdapter;
import com.galvera.module_flightinfo.flightquery.ui.activity.SelectCityActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InternationFragment extends BaseFragment {

    private List<AirportItemPojo> allCity_lists;//所有城市列表
    private List<AirportItemPojo> city_hot;//热门城市

    private ListView cityList;
    private CityListAdapter adapter;
    private SideBar sidebar;//右侧字母表挂件
    private TextView letter;
    /**
     * Maps each initial letter to the first position where it appears in allCity_lists. The map is
     * replaced on every resume.
     */
    private HashMap<String, Integer> alphaIndexer;//标识字母表位置
    @Override
    public View bindLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.flightinfo_fragment_inland, null);
    }

    /**
     * 初始化视图控件
     */
    @Override
    protected void initView(View view) {
        cityList = (ListView) view.findViewById(R.id.lv_arrive_city_inland);
        letter = (TextView) view.findViewById(R.id.letter);
        sidebar = (SideBar) view.findViewById(R.id.sidebar);
    }

    /**
     * 初始化事件
     */
    @Override
    protected void initEvent() {

    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        setAdapter();
    }

    @Override
    public void initListener() {

        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into allCity_lists, so the adapter's rows
                // must line up one to one with that list.
                if (position >= 0) {
                    Intent intent = new Intent();
                    intent.putExtra("cityname", ((AirportItemPojo) allCity_lists.get(position)).getCn());
                    intent.putExtra("citycode", ((AirportItemPojo) allCity_lists.get(position)).getIata());
                    // The caller reads the "cityname" and "citycode" extras from this RESULT_OK
                    // intent.
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }

            }
        });

        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                if (alphaIndexer.get(s) != null) {
                    // The listener reads the field when the touch happens, so it always sees the
                    // latest rebuilt map. A letter with no entry leaves the list where it is.
                    int position = alphaIndexer.get(s);
                    cityList.setSelection(position);

                }
            }
        });
    }

    @Override
    public void addBusiness() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // initAlphaIndexer dereferences adapter and allCity_lists, so setAdapter must have run
        // before the first resume.
        initAlphaIndexer();
    }
    /**
     * 设置适配器
     */
    private void setAdapter() {

        // Each call starts from fresh lists and an empty index, so an earlier adapter never shares
        // these collections.
        allCity_lists = new ArrayList<AirportItemPojo>();
        city_hot = new ArrayList<AirportItemPojo>();
        alphaIndexer = new HashMap<String, Integer>();
        //初始化城市信息
        allCityInit();
        adapter = new CityListAdapter(getActivity(), allCity_lists, city_hot);
        adapter.setActivity(getActivity());
        cityList.setAdapter(adapter);
        sidebar.setTextView(letter);
    }


    /**
     * @Title: allCityInit
     * @Description: 获取所有城市列表
     * @return: void
     *
     */
    private void allCityInit() {

        allCity_lists.clear();

        // If the query returns null or an empty list, allCity_lists stays empty after the clear
        // above.
        List<AirportItemPojo> list = DBAirportItemManager.getInstance(getActivity()).queryList(100002L);
        if (list!=null&&list.size() > 0) {
            allCity_lists.addAll(list);
        } else {
            //本地无数据时由宿主Activity重新获取城市数据
            SelectCityActivity ui =(SelectCityActivity) getActivity();
                // The cast requires the host activity to be a SelectCityActivity; any other host
                // throws ClassCastException.
                ui.loadAirports();
        }

    }


    private void hotCityInit() {

    }

    /**
     * @Title: initAlphaIndexer
     * @Description: 初始化标识
     * @return: void
     */
    private void initAlphaIndexer() {
        alphaIndexer = new HashMap<String, Integer>();
        // An entry is recorded only when its letter differs from the previous one, and index 0 is
        // compared against " ". For example, letters A, A, B, C give {A=0, B=2, C=3}.
        for (int i = 0; i < allCity_lists.size(); i++) {
            // 当前汉语拼音首字母
            String currentStr = adapter
                    .getInitialLetter(allCity_lists.get(i).getFirstLetter());
            // 上一个汉语拼音首字母，如果不存在为“ ”
            String previewStr = (i - 1) >= 0 ? adapter
                    .getInitialLetter(allCity_lists.get(i - 1)
                            .getFirstLetter()) : " ";
            if (!previewStr.equals(currentStr)) {
                String name = adapter.getInitialLetter(allCity_lists.get(i)
                        .getFirstLetter());
                alphaIndexer.put(name, i);
            }
        }
    }





}
