// Stand-in for com.szsicod.print.io.USBAPI of the iCOD printer SDK (not served by any registry).
package com.szsicod.print.io;

import android.content.Context;

/** The USB link to the printer. */
public class USBAPI {
    public USBAPI(Context context) {
    }
}
