/*
 * Holds the retailer protocol version string as a compile-time constant, which callers inline when
 * compiled.
 */
package pl.jaldevan.protocol.retailer;

public final class BuildMetadata {
  public static final String retailerVersion = "1.6";
}
