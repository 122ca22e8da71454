// Stand-in for com.newland.nsdk.esc.common.utils.ISOUtils of the Newland NSDK ESC printer SDK (not served by any registry).
package com.newland.nsdk.esc.common.utils;

public class ISOUtils {
    /** The bytes as upper-case hexadecimal, two digits each. */
    public static String hexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
