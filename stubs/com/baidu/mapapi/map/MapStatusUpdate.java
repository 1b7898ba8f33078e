// Stand-in for Baidu's MapStatusUpdate: a map move, which the stand-in map ignores.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    MapStatusUpdate() {
    }
}
