// Stand-in for Baidu's PoiDetailResult: never delivered by the stand-in search.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
