// Stand-in for the location SDK's location result: only the city name.
package com.baidu.location;

public class BDLocation {

    private final String city;

    BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
