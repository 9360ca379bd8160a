/*
 * Shows a map with the device's location and two input fields for a start and an end point, then
 * hands the chosen pair to an installed external map app or to RouteActivity. Location fixes come
 * from the presenter through showLocation, which fills the point of whichever field has focus.
 * Typed text queries input tips, and a picked tip is resolved by POI id in onPoiItemSearched. Tip
 * selection, swapping and shared coordinates all end in navigate, which refuses until both
 * startPoint and endPoint are set. Location setup and the input listeners start only once both
 * location permissions are held, either at creation or on return from the settings page.
 */
package com.galvera.module_traffic.function.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.bean.ConfigCodeResultDto;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.commonmvp.contract.ConfigDictContract;
import com.galvera.libbase.commonmvp.presenter.ConfigDictPrenter;
import com.galvera.libutils.common.ApkUtils;
import com.galvera.libutils.common.DialogUtils;
import com.galvera.libutils.common.LocationUtils;
import com.galvera.libutils.common.PermissionUtils;
import com.galvera.libutils.common.StringUtils;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.libutils.common.ViewUtils;
import com.galvera.module_traffic.R;
import com.galvera.module_traffic.function.adapter.TipListAdapter;
import com.galvera.module_traffic.function.c.LocationContract;
import com.galvera.module_traffic.function.e.LocationPresenterImpl;
import com.galvera.module_traffic.function.f.MapUtils;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Reached through ARouter at RouteConstant.TrafficMain; shareContent is filled by
 * LocationQueryActivity$$ARouter$$Autowired when that injector is run on this instance.
 */
@Route(path = RouteConstant.TrafficMain)
public class LocationQueryActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, LocationSource,
        INaviInfoCallback, PoiSearch.OnPoiSearchListener, ConfigDictContract.View, LocationContract.LocationView,
        EasyPermissions.PermissionCallbacks {

    /**
     * Shared coordinates in "longitude,latitude" order, read by addBusiness; it is package-private
     * so the generated injector in the same package can write it directly.
     */
    String shareContent;
    private LocationPresenterImpl locationPresenter;
    private ConfigDictPrenter configDictPresenter;

    private RelativeLayout backLayout;
    private TextView msgText;
    private EditText startEdit;
    private EditText endEdit;
    private RelativeLayout changeLayout;
    private TextView locationText;
    private ListView resultList;
    private AMap aMap;
    private MapView mapView;
    private ImageView fabButton;

    //定位需要的声明
    private AMapLocationClient locationClient = null; //定位发起端
    public AMapLocationClientOption locationOption = null; //定位参数
    /**
     * Set by activate and cleared by deactivate, which the map calls because initMap registers
     * this activity as its location source; showLocation hands each accepted fix to it so the map
     * shows the position.
     */
    private OnLocationChangedListener locationChangedListener = null; //定位监听器
    private boolean shouldMoveToLocation = true; //标识，用于判断是否只显示一次定位信息和用户重新定位

    /**
     * Passed as the city limit to both the input-tip query and the POI query; nothing in this
     * class assigns it after initialization.
     */
    private String cityName = ""; //搜索限定城市
    private int focusedField; //输入框焦点标识，0表示起始点输入框，1表示目的地输入框

    /**
     * Backing list of tipAdapter; the input-tip callback clears and refills this same object, so
     * the adapter and the field keep pointing at one list.
     */
    private ArrayList<Tip> tipList = new ArrayList<>(); //数据集合
    private TipListAdapter tipAdapter; //定义自动提示输入提示adapter

    /**
     * startPoint and endPoint are the route ends; each is set from a location fix, a resolved POI
     * or a swap, endPoint also from shared coordinates, and navigate needs both non-null.
     */
    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;
    /**
     * Put in the start field by bindListeners; onSearchClick and searchTips compare field text
     * with it, so this exact text marks a field as "use current location".
     */
    private String myLocationText = "我的位置";
    /**
     * Tip picked in onItemClick; onPoiItemSearched reads its name and id when building the point
     * for the focused field.
     */
    private Poi selectedPoi; //选中的坐标

    /**
     * Scratch slot used only while swapEndpoints exchanges the two points.
     */
    private LatLonPoint tempPoint;

    /**
     * Set by addBusiness when shared coordinates arrive before any start point exists;
     * showLocation clears it and calls navigate once both points are set.
     */
    private boolean navigateWhenLocated = false; //分享坐标等待定位后导航

    /**
     * Both must be granted before location setup runs; the request made with them uses code 1,
     * which onPermissionsDenied checks before offering the settings dialog.
     */
    private String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_activity_query);
        bindViews();
        // The MapView gets its own lifecycle calls, starting here before initMap reads the map
        // from it, and continuing in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(savedInstanceState);
        initMap();
        initPresenters();
        initAdapter();
        // Without both permissions nothing location-related starts and the input listeners stay
        // unbound; the answer to the request comes back through onRequestPermissionsResult.
        if (hasLocationPermissions()) {
            loadLocationData();
            // loadLocationData asks the presenter to check GPS and this asks it to create a
            // client; if onGpsEnabled later creates another, onClientCreated stops the earlier
            // one.
            startLocationUpdates();
            // focusedField is 0 until a field gains focus, so the first fix handled by
            // showLocation fills startPoint.
            bindListeners();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_permission_info_location), 1, locationPermissions);
        }
    }

    private boolean hasLocationPermissions() {
        return EasyPermissions.hasPermissions(this, locationPermissions);
    }

    private void bindViews() {
        backLayout = findViewById(R.id.rl_back);
        msgText = (TextView) findViewById(R.id.tv_msg);
        startEdit = (EditText) findViewById(R.id.et_start);
        endEdit = (EditText) findViewById(R.id.et_end);
        changeLayout = findViewById(R.id.rl_change);
        locationText = (TextView) findViewById(R.id.tv_location);
        resultList = (ListView) findViewById(R.id.resultList);
        resultList.setOnItemClickListener(this);
        resultList.setOnTouchListener(this);

        msgText.setVisibility(View.GONE);
        mapView = (MapView) findViewById(R.id.route_map);

        fabButton = (ImageView) findViewById(R.id.fab);

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the config entries for APSES_WEB_URL; getConfigDictSuccess passes the
                // value of each entry whose title contains 交通查询 to the web view route.
                configDictPresenter.getConfigDict("APSES_WEB_URL");
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.traffic_activity_query;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void addBusiness(Context context) {
        if (!StringUtils.isEmpty(shareContent)) {
            if (shareContent.contains(",")) {
                // Example: "120.15,30.28" gives longitude 120.15 and latitude 30.28, stored as
                // LatLonPoint(30.28, 120.15) since LatLonPoint takes latitude first; a non-numeric
                // part makes Double.valueOf throw NumberFormatException, which is not caught here.
                String[] splits = shareContent.split(",");
                if (splits != null && splits.length > 0) {
                    double lng = Double.valueOf(splits[0]);
                    double lat = Double.valueOf(splits[1]);

                    endPoint = new LatLonPoint(lat, lng);

                    // With no start yet, navigation waits for the first fix in showLocation; with
                    // a start already known it runs at once.
                    if (startPoint == null) {
                        navigateWhenLocated = true;
                    } else {
                        navigate();
                    }
                }
            }
        }
    }

    @Override
    public void addListener() {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Does nothing unless both points are set; the intent carries both points plus the trimmed
     * texts of the two fields under mStartPoint, mEndPoint, mStartCity and mEndCity.
     */
    private void startRouteActivity() {
        if (startPoint != null && endPoint != null) {
            Intent intent = new Intent(this, RouteActivity.class);
            intent.putExtra("mStartPoint", startPoint);
            intent.putExtra("mEndPoint", endPoint);
            intent.putExtra("mStartCity", startEdit.getText().toString().trim());
            intent.putExtra("mEndCity", endEdit.getText().toString().trim());
            startActivity(intent);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves every touch to the list's normal scrolling and item-click
        // handling.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An item picked from the tip list is used only if it carries a point and a POI id. Without
        // a POI id, selectedPoi is set but no search or navigation follows.
        if (tipList != null) {
            Tip tip = (Tip) parent.getItemAtPosition(position);
            if (tip.getPoint() == null) {
                return;
            }
            selectedPoi = new Poi(tip.getName(), new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()), tip.getPoiID());

            if (!TextUtils.isEmpty(selectedPoi.getPoiId())) {
                // The query holds the name and cityName, but the lookup that runs is by POI id,
                // and its answer arrives asynchronously in onPoiItemSearched on this activity.
                PoiSearch.Query query = new PoiSearch.Query(selectedPoi.getName(), "", cityName);
                query.setDistanceSort(false);
                query.requireSubPois(true);
                PoiSearch poiSearch = new PoiSearch(getApplicationContext(), query);
                poiSearch.setOnPoiSearchListener(this);
                poiSearch.searchPOIIdAsyn(selectedPoi.getPoiId());
            }

        }
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean isEmulatorNavi) {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onReCalculateRoute(int arg0) {

    }

    @Override
    public void onExitPage(int arg0) {

    }

    @Override
    public void onArrivedWayPoint(int wayID) {

    }

    @Override
    public void onStrategyChanged(int strategyID) {

    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onStopSpeaking() {

    }

    /**
     * Turns the looked-up POI into a point for the focused field: the start prefers the exit and
     * falls back to the entrance, while the end uses only the entrance. If rCode is not 1000, or
     * the needed point is missing, latlng stays null, so no point or field text changes, yet
     * navigate still runs with the points already held. A null item with code 1000 returns without
     * navigating.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        LatLng latlng = null;
        if (rCode == 1000) {
            if (poiItem == null) {
                return;
            }
            try {
                LatLonPoint exitPoint = poiItem.getExit(); //获取出口经纬度
                LatLonPoint entrancePoint = poiItem.getEnter(); //获取入口经纬度
                // Example: exit (30.1, 120.2) and entrance (30.0, 120.1) give the exit for the
                // start field and the entrance for the end field; a POI with only an exit gives no
                // point for the end field.
                if (focusedField == 0) {
                    if (exitPoint != null) {
                        latlng = new LatLng(exitPoint.getLatitude(), exitPoint.getLongitude());
                    } else if (entrancePoint != null) {
                        latlng = new LatLng(entrancePoint.getLatitude(), entrancePoint.getLongitude());
                    }
                }
                if (focusedField == 1) {
                    if (entrancePoint != null) {
                        latlng = new LatLng(entrancePoint.getLatitude(), entrancePoint.getLongitude());
                    }
                }
            } catch (Throwable e) {
                // A failure while reading the points ends the callback before any field changes or
                // navigate runs.
                e.printStackTrace();
                return;
            }
        }
        try {
            Poi mPoi = null;
            if (latlng != null) {
                // mPoi pairs the tip's name and id with the resolved coordinates; below, only its
                // name is read, and only when latlng is set.
                mPoi = new Poi(selectedPoi.getName(), latlng, selectedPoi.getPoiId());
            } else {
                mPoi = selectedPoi;
            }
            if (focusedField == 0) {
                if (latlng != null) {
                    startPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
                    startEdit.setText(mPoi.getName());
                }
            } else {
                if (latlng != null) {
                    endPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
                    endEdit.setText(mPoi.getName());
                }
            }
            navigate();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check makes this run once, so the map is not re-read and the location source
        // not registered twice.
        if (aMap == null) {
            aMap = mapView.getMap();
            // 设置定位监听
            UiSettings settings = aMap.getUiSettings();
            //是否显示默认缩放按钮
            settings.setZoomControlsEnabled(false);
            aMap.setLocationSource(this);
            //是否显示定位按钮
            settings.setMyLocationButtonEnabled(true);
            // Turning on my-location with this activity as the location source is what makes the
            // map call activate and hand over its listener.
            aMap.setMyLocationEnabled(true);

        }
    }

    private void initPresenters() {
        locationPresenter = new LocationPresenterImpl(this);
        configDictPresenter = new ConfigDictPrenter(this);
    }

    private void loadLocationData() {
        locationPresenter.checkGpsEnabled();
    }

    private void startLocationUpdates() {
        locationPresenter.createLocationClient();
    }

    /**
     * 初始化Adapter实例
     */
    private void initAdapter() {
        // The adapter receives the tipList field itself, so the tip callback updates the list in
        // place and then calls notifyDataSetChanged.
        tipAdapter = new TipListAdapter(this.getApplicationContext(), tipList);
        resultList.setAdapter(tipAdapter);
    }

    /**
     * Called only once permissions are held, from onCreate or onActivityResult; besides wiring the
     * click and focus listeners it resets the start field text to myLocationText.
     */
    private void bindListeners() {
        startEdit.setText(myLocationText);
        locationText.setOnClickListener(this::onSearchClick);
        startEdit.setOnFocusChangeListener(this::onStartFocusChanged);
        endEdit.setOnFocusChangeListener(this::onEndFocusChanged);
        backLayout.setOnClickListener(this::onBackClick);
        changeLayout.setOnClickListener(this::onSwapClick);
    }

    /**
     * 将当前输入框设为我的位置并重新定位
     */
    private void onSearchClick(View v) {
        // Puts myLocationText in the focused field unless the other field already holds exactly
        // that text. Example: end field focused and start text "我的位置" gives the toast and no new
        // fix; start text anything else fills the end field and requests a fix.
        String startText = startEdit.getText().toString();
        String endText = endEdit.getText().toString();
        if (focusedField == 0) {
            if (StringUtils.isEmpty(endText) || !endText.equals(myLocationText)) {
                fillField(startEdit, myLocationText);
            } else {
                ToastUtils.showShortToast("起点与终点不能相同");
            }
        } else {
            if (StringUtils.isEmpty(startText) || !startText.equals(myLocationText)) {
                fillField(endEdit, myLocationText);
            } else {
                ToastUtils.showShortToast("起点与终点不能相同");
            }
        }
    }

    private void onStartFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedField = 0;
            // Typing in this field now drives searchTips through the watcher that watchInput adds
            // on each focus gain.
            watchInput(startEdit);
        }
    }

    private void onEndFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            focusedField = 1;
            watchInput(endEdit);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSwapClick(View v) {
        swapEndpoints();
    }

    /**
     * 填充输入框内容并调用定位接口
     */
    private void fillField(EditText field, String text) {
        field.setText(text);
        // Re-arming the flag lets the next fix in showLocation recenter the map and overwrite the
        // focused field's point; locationClient must already have been set by onClientCreated.
        shouldMoveToLocation = true;
        locationClient.startLocation();
    }

    private void watchInput(EditText inputtext) {
        inputtext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The list is hidden on every edit and shown again only when a tip search returns
                // results.
                resultList.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change starts its own asynchronous tip request, so answers may arrive for
                // older text.
                searchTips(s);
            }
        });

        ViewUtils.setTextLastByEdittext(inputtext);
    }

    /**
     * 根据文本信息搜索关键字
     */
    private void searchTips(CharSequence s) {
        try {
            String newText = s.toString().trim();
            // Empty text or myLocationText starts no search; instead a fresh fix is requested and
            // the list hidden, so clearing a field refills its point, not its text, from the
            // current location.
            if (!TextUtils.isEmpty(newText) && !newText.equals(myLocationText)) {
                InputtipsQuery inputquery = new InputtipsQuery(newText, cityName); //第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
                inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {

                    @Override
                    public void onGetInputtips(List<Tip> tipList, int rCode) {
                        try {
                            if (rCode == 1000) {
                                // 正确返回
                                if (tipList == null || tipList.isEmpty()) {
                                    // An empty result restores the map under a message; tipList
                                    // keeps its earlier contents.
                                    msgText.setText("抱歉，没有搜索到结果，请换个关键词试试");
                                    msgText.setVisibility(View.VISIBLE);
                                    resultList.setVisibility(View.GONE);
                                    mapView.setVisibility(View.VISIBLE);
                                } else {
                                    mapView.setVisibility(View.GONE);
                                    resultList.setVisibility(View.VISIBLE);
                                    // The callback parameter tipList shadows the field, so the
                                    // field is named through LocationQueryActivity.this.
                                    LocationQueryActivity.this.tipList.clear();
                                    LocationQueryActivity.this.tipList.addAll(tipList);
                                    tipAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Any code other than 1000 shows the error text but leaves the
                                // list and map visibility as they were.
                                msgText.setText("出错了，请稍后重试");
                                msgText.setVisibility(View.VISIBLE);
                            }
                        } catch (Throwable e) {
                            msgText.setText("出错了，请稍后重试");
                            msgText.setVisibility(View.VISIBLE);
                        }
                    }
                });
                inputTips.requestInputtipsAsyn();
            } else {
                shouldMoveToLocation = true;
                locationClient.startLocation();
                resultList.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 交换起点终点
     */
    private void swapEndpoints() {
        // Does nothing unless both points exist; points and trimmed field texts are exchanged
        // together so each text stays with its point, then navigate runs with the new order.
        if (startPoint != null && endPoint != null) {
            tempPoint = startPoint;
            startPoint = endPoint;
            endPoint = tempPoint;
            String startText = startEdit.getText().toString().trim();
            String endText = endEdit.getText().toString().trim();
            startEdit.setText(endText);
            endEdit.setText(startText);
            navigate();
        }
    }

    /**
     * 创建定位锚点的Marker
     *
     * @param location 定位信息
     * @return Marker实例
     */
    public MarkerOptions createLocationMarker(AMapLocation location) {
        // Used by showLocation for each accepted fix; the title joins country, province, city,
        // district and street with no separators, and the snippet shows latitude and longitude.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.traffic_list_icon_start));
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        markerOptions.position(latLng);
        markerOptions.title(location.getCountry() + location.getProvince() + location.getCity() + location.getDistrict() + location.getStreet());
        markerOptions.snippet("纬度:" + location.getLatitude() + "   " + "经度:" + location.getLongitude());
        markerOptions.period(100);
        return markerOptions;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // locationClient is still null here if onClientCreated never ran, and that null is what
        // the presenter receives.
        locationPresenter.stopLocation(locationClient);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }


    private void navigate() {
        // After checking both points, four cases follow from which of the two checked packages are
        // installed: only the first offers openBaiduMap, only the second offers openAmapMap, both
        // offer a choice of the two, and neither goes straight to startRouteActivity. The cancel
        // action of each dialog also falls back to startRouteActivity.
        if (startPoint == null) {
            ToastUtils.showShortToast("起始位置不能为空");
            return;
        }
        if (endPoint == null) {
            ToastUtils.showShortToast("终点不能为空");
            return;
        }

        if (ApkUtils.checkApkExist(this, "com.baidu.BaiduMap")
                && !ApkUtils.checkApkExist(this, "com.autonavi.minimap")) { //安装百度
            LemonHelloInfo info = new LemonHelloInfo();
            info.setTitle("友情提示")
                    .setContent("是否通过百度地图打开？")
                    .addAction(new LemonHelloAction("确定", getResources().getColor(R.color.textcolor_5d9ffa), new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView view, LemonHelloInfo lemonHelloInfo, LemonHelloAction lemonHelloAction) {
                            view.hide();
                            openBaiduMap();
                        }
                    }))
                    .addAction(new LemonHelloAction("取消", getResources().getColor(R.color.textcolor_5d9ffa), new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView view, LemonHelloInfo lemonHelloInfo, LemonHelloAction lemonHelloAction) {
                            view.hide();
                            startRouteActivity();
                        }
                    })).show(this);
        } else if (ApkUtils.checkApkExist(this, "com.autonavi.minimap")
                && !ApkUtils.checkApkExist(this, "com.baidu.BaiduMap")) {  //安装高德
            LemonHelloInfo info = new LemonHelloInfo();
            info.setTitle("友情提示")
                    .setContent("是否通过高德地图打开？")
                    .addAction(new LemonHelloAction("确定", getResources().getColor(R.color.textcolor_5d9ffa), new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView view, LemonHelloInfo lemonHelloInfo, LemonHelloAction lemonHelloAction) {
                            view.hide();
                            openAmapMap();
                        }
                    }))
                    .addAction(new LemonHelloAction("取消", getResources().getColor(R.color.textcolor_5d9ffa), new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView view, LemonHelloInfo lemonHelloInfo, LemonHelloAction lemonHelloAction) {
                            view.hide();
                            startRouteActivity();
                        }
                    })).show(this);
        } else if (ApkUtils.checkApkExist(this, "com.baidu.BaiduMap")
                && ApkUtils.checkApkExist(this, "com.autonavi.minimap")) {
            LemonHelloInfo info = new LemonHelloInfo();
            info.setTitle("友情提示")
                    .setContent("请选择相应的查询方式？")
                    .addAction(new LemonHelloAction("百度地图", getResources().getColor(R.color.textcolor_5d9ffa), new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView view, LemonHelloInfo lemonHelloInfo,
                                            LemonHelloAction lemonHelloAction) {
                            view.hide();
                            openBaiduMap();
                        }
                    }))
                    .addAction(new LemonHelloAction("高德地图", getResources().getColor(R.color.textcolor_5d9ffa), new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView view, LemonHelloInfo lemonHelloInfo,
                                            LemonHelloAction lemonHelloAction) {
                            view.hide();
                            openAmapMap();
                        }
                    }))
                    .addAction(new LemonHelloAction("取消", getResources().getColor(R.color.textcolor_5d9ffa), new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView view, LemonHelloInfo lemonHelloInfo, LemonHelloAction lemonHelloAction) {
                            view.hide();
                            startRouteActivity();
                        }
                    })).show(this);
        } else {
            startRouteActivity();
        }

    }

    /**
     * Both open methods read startPoint and endPoint without checks, relying on navigate having
     * verified them before its dialog was shown.
     */
    public void openBaiduMap() {
        MapUtils.openBaiduMap(this, startPoint.getLatitude(),
                startPoint.getLongitude(), endPoint.getLatitude(), endPoint.getLongitude());
    }

    public void openAmapMap() {
        // Unlike openBaiduMap, this also passes the texts of the start and end fields along with
        // the coordinates.
        MapUtils.openAmapRoute(this, startPoint.getLatitude(), startPoint.getLongitude(), endPoint.getLatitude(),
                endPoint.getLongitude(), startEdit.getText().toString(), "" + endEdit.getText().toString());
    }


    /**
     * presenter call back 位置服务
     */
    @Override
    public void onGpsEnabled() {
        // Asks the presenter for another client; onClientCreated stops any different earlier one
        // before starting this one.
        startLocationUpdates();
    }

    @Override
    public void onGpsDisabled() {
        DialogUtils.showClickListenerDialog(this, "未开启GPS,请立即设置",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LocationUtils.openGpsSettings(LocationQueryActivity.this);
                    }
                });
    }

    @Override
    public void onClientCreated(AMapLocationClient client) {
        // Stopping a different earlier client first keeps a single client delivering fixes;
        // receiving the same client again just starts it again.
        if (this.locationClient != null && this.locationClient != client) {
            locationPresenter.stopLocation(this.locationClient);
        }
        this.locationClient = client;
        locationPresenter.startLocation(locationClient); //开始定位
    }

    @Override
    public void onLocationStopped() {

    }

    @Override
    public void showLocation(AMapLocation location) {
        // Only the first fix after the flag is armed is used: it zooms to level 17, centers on the
        // fix, passes it to the map's listener, adds a new marker and stores it as startPoint or
        // endPoint by focusedField. Later fixes are ignored until fillField or an empty search
        // sets the flag again.
        if (shouldMoveToLocation) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            locationChangedListener.onLocationChanged(location);
            aMap.addMarker(createLocationMarker(location));
            if (focusedField == 0) {
                startPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            } else {
                endPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            }
            shouldMoveToLocation = false;
            // Pending shared-coordinate navigation runs here once both points exist; if the end
            // field has focus, the fix replaces the shared endPoint instead, startPoint stays null
            // and the navigation stays pending.
            if (navigateWhenLocated && startPoint != null && endPoint != null) {
                navigateWhenLocated = false;
                navigate();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    /**
     * presenter call back 字典服务
     */
    @Override
    public void getConfigDictSuccess(ArrayList<ConfigCodeResultDto> result) {
        // An empty or null result does nothing; each entry whose title contains 交通查询 is passed on,
        // so two matching entries mean two calls.
        if (result != null && result.size() > 0) {
            for (int i = 0; i < result.size(); i++) {
                ConfigCodeResultDto dto = result.get(i);
                if (dto != null) {
                    String title = dto.getTitle();
                    if (title != null && title.contains("交通查询")) {
                        RouteConstant.goToNativeWebView("交通查询", dto.getValue());
                    }
                }
            }
        }
    }

    @Override
    public void getConfigDictFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void loadFail(String message) {

    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * A grant from the system dialog starts nothing here; the setup steps from onCreate run again
     * only in onActivityResult.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when some permission is permanently denied and the
        // request was the one from onCreate with code 1; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == 1) {
                PermissionUtils.showAppSettingsDialogWithActivity(this,
                        getResources().getString(R.string.toast_permission_denied_title)
                        , getResources().getString(R.string.toast_permission_info_location));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从应用设置页返回
        if (requestCode == 16061) {
            if (hasLocationPermissions()) {
                loadLocationData();
                startLocationUpdates();
                bindListeners();
            } else {
                ToastUtils.showShortToast("权限获取失败！");
            }
        }
    }
}
