package com.welvefen.flutter_pax_printer_utility;

public final class R {
    private R() {}
}
