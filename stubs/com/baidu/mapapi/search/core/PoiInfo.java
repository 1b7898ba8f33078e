// Stand-in for Baidu's PoiInfo: one place of a POI search answer (the stand-in search finds none).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
