/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one fix, of which only
 * the city is kept.
 */
package com.baidu.location;

public class BDLocation {
    private final String city;

    public BDLocation(String city) {
        this.city = city;
    }

    /**
     * The city's name (e.g. "北京市"), or null when the fix has no address.
     */
    public String getCity() {
        return city;
    }
}
