// Stand-in for the Baidu map SDK: a plain replacement written from this app's calls (no map is drawn).
package com.baidu.mapapi.map;

/** A marker image, given by its drawable resource id. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
