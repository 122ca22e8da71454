package com.welvefen.printer.wintec;

public final class R {
  private R() {}
}
