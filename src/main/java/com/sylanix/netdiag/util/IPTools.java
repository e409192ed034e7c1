/*
 * Finds the device's own IPv4 address by walking the network interfaces and skipping those that
 * are down or loopback.
 */
package com.sylanix.netdiag.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IPTools {

    /**
     * The device's own IPv4 address on an active, non-loopback interface; null if there is none.
     */
    public static InetAddress getLocalIPv4Address() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) continue;
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Returns the first match in enumeration order; an interface with only IPv6
                    // addresses is passed over.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while enumerating is logged at warning level and gives null, the same
            // result as finding no match.
            HttpLog.w("getLocalIPv4Address: " + e);
        }
        return null;
    }
}
