package com.welvefen.printer.newland;

public final class R {
  private R() {}
}
