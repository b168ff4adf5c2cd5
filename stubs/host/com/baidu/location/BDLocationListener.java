/*
 * Stand-in for the Baidu location SDK's BDLocationListener (com.baidu.location): receives the
 * fixes of a LocationClient (the stand-in next to this file) on the main thread.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /**
     * Whether the device is on a mobile hotspot; the stand-in never reports it.
     */
    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
