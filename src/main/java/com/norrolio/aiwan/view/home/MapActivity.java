/*
 * Shows one place on an in-app Baidu map with a marker and a tappable name bubble, and hands the
 * place to an external map app when the bubble is tapped. The coordinates arrive as intent extras,
 * and the marker uses them as given. The external apps other than Baidu Map get lngLat instead.
 * lngLat is first computed locally by CoordinateTransformUtil, then replaced by the result of a
 * background request to a conversion service when that request parses. The map view's pause,
 * resume and destroy follow the activity's lifecycle.
 */
package com.norrolio.aiwan.view.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.norrolio.aiwan.R;
import com.norrolio.aiwan.util.CoordinateTransformUtil;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

public class MapActivity extends ToolBarActivity {
    @Bind(R.id.bmapView)
    MapView mBmapView;

    private BaiduMap mBaiduMap;//地图
    //覆盖物
    //标记
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.map_marker);
    /**
     * Set by initOverlay. onCreate reads its position to anchor the info window, so initOverlay
     * must run before that.
     */
    private Marker mMarkerA;//标记
    private InfoWindow mInfoWindow;//地图上显示一个图层

    OkHttpClient client = new OkHttpClient();
    /**
     * Read by the bubble's click handler on the main thread, and replaced from the background
     * thread once the remote conversion returns.
     */
    LngLat lngLat;//火星坐标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        mBaiduMap = mBmapView.getMap();
        // Zoom level 14 is applied before the marker moves the map center.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
        mBaiduMap.setMapStatus(msu);
        // When the extras are absent, 117 and 36 are used.
        double longitude = getIntent().getDoubleExtra("j", 117);//服务中心点 - 经度
        double latitude = getIntent().getDoubleExtra("w", 36);//服务中心点 - 纬度
        final String name = getIntent().getStringExtra("name");
        final String address = getIntent().getStringExtra("address");
        // The marker and the map center use the incoming coordinates unchanged. This call also
        // sets mMarkerA, which is read further down.
        initOverlay(latitude, longitude);//   位置
        // Local fallback value: location[0] becomes the latitude and location[1] the longitude. It
        // is ready at once, whether the remote conversion later fails or simply arrives late.
        double[] location = CoordinateTransformUtil.bd09togcj02(latitude,longitude);
        lngLat = new LngLat();
        lngLat.setLat(location[0]);
        lngLat.setLng(location[1]);
        // The request runs on a worker thread because runHTTP blocks. An I/O or parse failure is
        // only logged and keeps the local value, and a null parse result is ignored.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = runHTTP("http://api.zdoz.net/bd2gcj.aspx?lat=" + latitude + "&lng=" + longitude);
                    Gson gson = new Gson();
                    LngLat result = gson.fromJson(json, LngLat.class);
                    if (result != null) {
                        lngLat = result;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        //margin -47
        TextView  button = new TextView(getApplicationContext());
        // The bubble is a TextView whose only content is the place name, with a minimum height of
        // map_tips_height.
        button.setBackgroundResource(R.drawable.map_tips);
        button.setText(name);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight((int)getResources().getDimension(R.dimen.map_tips_height));
        button.setTextColor(getResources().getColor(R.color.black));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Apps are tried in this order: Amap, then Baidu Map, then any geo handler. Amap
                // and geo get the converted lngLat, while Baidu gets the original latitude and longitude.
                if(isInstallByread("com.autonavi.minimap")){
                    //安装了高德地图
                    try{
                        Intent  intent = Intent.getIntent("androidamap://viewMap?sourceApplication=ExampleApp&poiname="+Uri.encode(name)+"&lat="+lngLat.getLat()+"&lon="+lngLat.getLng()+"&dev=0");
                        startActivity(intent);
                    }catch (URISyntaxException e){
                        e.printStackTrace();
                    }
                }else if(isInstallByread("com.baidu.BaiduMap")) {
                    //安装了百度地图
                    try {
                        Intent it = Intent.getIntent("intent://map/marker?location="+latitude+","+longitude+"&title="+Uri.encode(name)+"&content="+Uri.encode(address)+"&src=ExampleTech|ExampleApp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(it);
                    } catch (URISyntaxException e){
                        e.printStackTrace();
                    }
                }else{
                    // The geo fallback is started only when some activity can resolve it. With
                    // none, a toast is shown instead, because starting an unresolvable intent
                    // throws ActivityNotFoundException.
                    Uri    mUri = Uri.parse("geo:"+lngLat.getLat()+","+lngLat.getLng()+"?q="+Uri.encode(address));
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(mIntent, 0);
                    if(resInfo.isEmpty()){
                        MessageUtils.showShortToast(MapActivity.this,"未在你的手机中识别到地图软件，请安装");
                    }else{
                        startActivity(mIntent);
                    }
                }
            }
        });
        LatLng ll = mMarkerA.getPosition();
        // The bubble is anchored at the marker's position with a y offset of -47.
        mInfoWindow = new InfoWindow(button, ll, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Takes latitude first and longitude second, as LatLng does.
     */
    private void initOverlay(double latitude, double longitude) {
        // add marker overlay
        LatLng llA = new LatLng(latitude, longitude);
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                .zIndex(9).draggable(true);
        //在地图上添加Marker，并显示
        mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));
        //改变地图状态-移动到中
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        //使用MapStatusUpdateFactory更新地图
        mBaiduMap.setMapStatus(u);
    }

    /**
     * Blocking GET that returns the whole response body as text, so callers must not run it on the
     * main thread.
     */
    String runHTTP(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        Response response = client.newCall(request).execute();
        return response.body().string();
    }

    /**
     * Holds a converted coordinate. The capitalized field names are what Gson matches against the
     * response keys.
     */
    class LngLat {
        private double Lng;
        private double Lat;

        public double getLng() {
            return Lng;
        }

        public void setLng(double lng) {
            Lng = lng;
        }

        public double getLat() {
            return Lat;
        }

        public void setLat(double lat) {
            Lat = lat;
        }
    }

    /**
     * A package counts as installed when the package manager knows it.
     */
    private boolean isInstallByread(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and the catch
            // turns that into false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onPause() {
        // Forwarded so the map view pauses and resumes along with the activity.
        mBmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mBmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mBmapView.onDestroy();
        super.onDestroy();
        // The marker icon is recycled last, after the map view that draws it has been destroyed.
        bdA.recycle();
    }

    @Override
    public String setupToolBarTitle() {
        return "位置导航";
    }
}
