// Stand-in for the Baidu map SDK: a plain replacement written from this app's calls (no map is drawn).
package com.baidu.mapapi.map;

/** What BaiduMap.addOverlay takes; markers are the only overlays the app adds. */
public abstract class OverlayOptions {
}
