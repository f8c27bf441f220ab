// Stand-in for the Baidu location SDK (not served): the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    int scanSpan;

    /**
     * Ignored: fixes stay in Android's WGS-84 coordinates, whereas the SDK converts them to this
     * type.
     */
    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setProdName(String prodName) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
