// Stand-in for the Baidu map SDK: a plain replacement written from this app's calls (no map is drawn).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /** The stand-in needs no set-up. */
    public static void initialize(Context context) {
    }
}
