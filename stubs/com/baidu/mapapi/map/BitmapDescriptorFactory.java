// Stand-in for the Baidu map SDK: a plain replacement written from this app's calls (no map is drawn).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
