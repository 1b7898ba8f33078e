// Stand-in for Baidu's BitmapDescriptor: a marker icon, never drawn here.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }

    public void recycle() {
    }
}
