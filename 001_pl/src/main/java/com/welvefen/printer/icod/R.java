package com.welvefen.printer.icod;

public final class R {
    private R() {}
}
