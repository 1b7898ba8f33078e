// Stand-in for Baidu's PoiResult: the answer of the stand-in search, which has no places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    public List<PoiInfo> getAllPoi() {
        return null;
    }
}
