// Stand-in for the Baidu location SDK: a plain replacement written from this app's calls.
package com.baidu.location;

/** The request settings; the stand-in gives one fix per start whatever they are. */
public class LocationClientOption {
    boolean openGps;
    boolean needAddress;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
