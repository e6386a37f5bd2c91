// Stand-in for the Baidu location SDK: a plain replacement written from this app's calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
