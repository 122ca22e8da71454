package com.welvefen.plugins.elotouchsdk;

public final class R {

    private R() {}
}
