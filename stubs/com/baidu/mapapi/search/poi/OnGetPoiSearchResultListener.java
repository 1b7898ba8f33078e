// Stand-in for Baidu's OnGetPoiSearchResultListener: the two callbacks the app implements.
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
