// Stand-in for Baidu's BaiduMap (no map renderer here): map moves are ignored, overlays become plain
// objects, and the info window's view is put in the middle of the MapView so it can be tapped.
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.widget.FrameLayout;

public class BaiduMap {
    private final MapView mapView;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
    }

    public Overlay addOverlay(OverlayOptions options) {
        return options.createOverlay();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mapView.addView(infoWindow.view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
