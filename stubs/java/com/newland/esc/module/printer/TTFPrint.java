// Stand-in for com.newland.esc.module.printer.TTFPrint of the Newland NSDK ESC printer SDK (not served by any registry).
package com.newland.esc.module.printer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The script printer: keeps each script it printed. */
public class TTFPrint {
    private static final TTFPrint INSTANCE = new TTFPrint();

    /** The scripts printed, oldest first. */
    public final List<String> printed = Collections.synchronizedList(new ArrayList<>());

    public static TTFPrint a() {
        return INSTANCE;
    }

    public int PrintScipt(byte[] script, int length, int mode) {
        printed.add(new String(script, 0, length, StandardCharsets.UTF_8));
        return 0;
    }
}
