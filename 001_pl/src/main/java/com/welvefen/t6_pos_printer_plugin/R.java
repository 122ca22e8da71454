package com.welvefen.t6_pos_printer_plugin;

public final class R {
  private R() {}
}
