/*
 * Holds the client library version, root project name and company name as compile-time string
 * constants.
 */
package pl.jaldevan.util;

public final class BuildMetadata {
  public static final String CLIENT_LIBRARY_VERSION = "1.3.3";

  public static final String ROOT_PROJECT_NAME = "App2AppSDK";

  public static final String COMPANY_NAME = "Acme";
}
