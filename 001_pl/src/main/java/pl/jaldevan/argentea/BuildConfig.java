package pl.jaldevan.argentea;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "pl.jaldevan.argentea";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_VERSION = "1.3.3";
  public static final String ARGENTEA_PROTOCOL_VERSION = "0.1-0-2832c4a";
}
