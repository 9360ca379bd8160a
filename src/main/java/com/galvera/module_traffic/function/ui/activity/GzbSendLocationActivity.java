/*
 * Shows an AMap map centred on the device's current position and lets the user send that position
 * back to the caller as a share result. onCreate fills the route extras, binds the views,
 * registers the activity as the map's LocationSource and asks LocationPresenterImpl to create a
 * location client. onClientCreated receives that client and starts locating with it, and each
 * result arrives in showLocation. showLocation moves the camera, feeds the map's location
 * listener, adds a marker, stores the address and coordinates, and rebinds the toolbar's second
 * right title either to return them through setResult or to show a failure toast. The MapView
 * follows the activity lifecycle, and onDestroy stops the client.
 */
package com.galvera.module_traffic.function.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
import com.galvera.libbase.base.BaseActivity;
import com.galvera.libbase.base.constant.RouteConstant;
import com.galvera.libbase.base.view.MyToolbar;
import com.galvera.libutils.common.ToastUtils;
import com.galvera.module_traffic.R;
import com.galvera.module_traffic.function.c.LocationContract;
import com.galvera.module_traffic.function.e.LocationPresenterImpl;

@Route(path = RouteConstant.ChooseLocation)
public class GzbSendLocationActivity extends BaseActivity implements LocationSource,LocationContract.LocationView {

    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private LocationSource.OnLocationChangedListener locationListener = null;
    private LocationPresenterImpl locationPresenter;

    private MyToolbar toolbar;
    /**
     * Last fix, read by the share click listener at click time rather than when the listener was
     * created.
     */
    private String address;
    private double latitude;
    private double longitude;

    /**
     * Filled from the "jid" extra by the injector that onCreate calls.
     */
    String jid;

    boolean rightTitleVisible;

    @Override
    public int bindLayout() {
        return R.layout.traffic_activity_gzb_send_location;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.traffic_activity_gzb_send_location);
        initViews();
        // Must run after initViews has assigned mapView and before initMap calls getMap on it.
        mapView.onCreate(savedInstanceState);
        toolbar.setLeftTitleClickListener(view -> onBackClick(view));
        // 初始化地图
        this.initMap();
        // 初始化LocationPresenter
        this.initLocationPresenter();
        // 开始定位
        this. startLocation();
    }

    private void onBackClick(View view){
        finish();
    }

    /**
     * Returns RESULT_OK with the title as "shareTitle", the coordinates as "shareContent", the
     * remark and intentType 1, then closes the screen so the caller receives the result. For
     * example, with longitude 116.4 and latitude 39.9 the caller gets "116.4,39.9".
     */
    private void returnShareResult(String title,String url,String remark){
        Intent intent = new Intent();
        intent.putExtra("shareTitle", title);
        intent.putExtra("shareContent", url);
        intent.putExtra("remark", remark);
        intent.putExtra("intentType", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void initViews() {
        toolbar = findViewById(R.id.simple_toolbar);
        toolbar.setLeftTitleText("\u4f4d\u7f6e");
        // The flag comes from the "rightTitleVisible" extra via the injector, which onCreate runs
        // before initViews.
        if(rightTitleVisible){
            toolbar.setRightTitleText2("\u5206\u4eab\u4f4d\u7f6e");
        }

        toolbar.setLeftTitleDrawable(R.drawable.selector_top_icon_back);
        mapView = findViewById(R.id.route_map);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void addListener() {

    }

    @Override
    public void addBusiness(Context context) {

    }

    /**
     * 初始化地图
     */
    private void initMap(){
        // Guarded so a repeated call does not re-register the location source on the same map.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // With the my-location layer enabled, the map hands its listener to activate and
            // clears it through deactivate.
            aMap.setLocationSource(this);// 设置定位监听
            uiSettings.setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            // 是否可触发定位并显示定位层
            aMap.setMyLocationEnabled(true);
        }
    }

    /**
     * 初始化LocationPresenter
     */
    private void initLocationPresenter(){
        locationPresenter = new LocationPresenterImpl(this);
    }

    /**
     * 开始定位
     */
    private void startLocation(){
        // Only creates the client; locating starts once onClientCreated receives it.
        locationPresenter.createLocationClient();
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Kept so showLocation can pass each fix to the map's my-location layer; it is null again
        // after deactivate.
        locationListener = onLocationChangedListener;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationListener = null;
    }

    @Override
    public <T extends Activity> T getSelfActivity() {
        return null;
    }

    @Override
    public void onGpsDisabled() {

    }

    @Override
    public void onGpsEnabled() {

    }

    @Override
    public void onLocationStopped() {

    }

    @Override
    public void onClientCreated(AMapLocationClient locationClient) {
        // Stored so onDestroy can hand the same client to stopLocation; it stays null if no client
        // is ever delivered.
        this.locationClient = locationClient;
       /**
         * 启动定位
         */
        locationPresenter.startLocation(this.locationClient);
    }

    /**
     * 定位失败
     * @param content
     */
    @Override
    public void loadFail(String content) {

    }

    @Override
    public void showLocation(AMapLocation aMapLocation) {
        if(aMapLocation!=null){
            // Zooms to level 17 first, then centres on the fix in a separate camera move.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(),aMapLocation.getLongitude())));
            // Lets the map's my-location layer draw the same fix as the marker below.
            locationListener.onLocationChanged(aMapLocation);
            // Each fix adds another marker; earlier markers are not removed.
            aMap.addMarker(createMarkerOptions(aMapLocation));
            address = aMapLocation.getAddress();
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();

            // The listener is replaced on every fix, and it reads the fields when clicked, so the
            // newest position is shared, longitude before latitude.
            toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnShareResult(address,longitude+","+latitude,"[\u4f4d\u7f6e\u5206\u4eab]");
                }
            });
        }else{
            // With no fix, tapping the share title only shows a short toast and the screen stays
            // open.
            toolbar.setRightTitle2ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShortToast("\u5b9a\u4f4d\u5931\u8d25");
                }
            });
        }

    }

    /**
     * 创建ｍａｒｋｅｒ
     * @param aMapLocation
     * @return
     */
    public MarkerOptions createMarkerOptions(AMapLocation aMapLocation) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.traffic_list_icon_start));
        markerOptions.position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        // Joins the address parts with no separator between them.
        markerOptions.title(aMapLocation.getCountry() + aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet());
        markerOptions.snippet("\u7eac\u5ea6:" + aMapLocation.getLatitude() + "   \u7ecf\u5ea6:" + aMapLocation.getLongitude());
        markerOptions.period(100);
        return markerOptions;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle keeps the map's rendering in step with the activity.
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Stops the client stored by onClientCreated after the map is destroyed.
        locationPresenter.stopLocation(locationClient);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the bundle that mapView.onCreate receives when the activity
        // is recreated.
        mapView.onSaveInstanceState(outState);
    }

}
