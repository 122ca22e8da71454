// Stand-in for com.epson.epos2.Epos2CallbackCode of the Epson ePOS2 SDK (not served by any registry).
package com.epson.epos2;

public class Epos2CallbackCode {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERR_TIMEOUT = 1;
    public static final int CODE_ERR_NOT_FOUND = 2;
    public static final int CODE_ERR_AUTORECOVER = 3;
    public static final int CODE_ERR_COVER_OPEN = 4;
    public static final int CODE_ERR_CUTTER = 5;
    public static final int CODE_ERR_MECHANICAL = 6;
    public static final int CODE_ERR_EMPTY = 7;
    public static final int CODE_ERR_UNRECOVERABLE = 8;
    public static final int CODE_ERR_FAILURE = 255;
}
