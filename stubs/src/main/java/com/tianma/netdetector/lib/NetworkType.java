/*
 * Stand-in for netdetector's NetworkType (com.tianma.netdetector.lib): the kind of connection a
 * network change reports.
 */
package com.tianma.netdetector.lib;

public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
