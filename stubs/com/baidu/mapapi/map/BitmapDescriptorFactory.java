// Stand-in for Baidu's BitmapDescriptorFactory: icons need no Context here, as the map draws none.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
