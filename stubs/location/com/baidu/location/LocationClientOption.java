// Stand-in for the location SDK's client options; the stand-in client does not use them.
package com.baidu.location;

public class LocationClientOption {

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setAddrType(String addrType) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }
}
