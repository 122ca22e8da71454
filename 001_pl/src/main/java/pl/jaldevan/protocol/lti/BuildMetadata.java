/*
 * Holds the lti protocol version string as a compile-time constant, which callers inline when
 * compiled.
 */
package pl.jaldevan.protocol.lti;

public final class BuildMetadata {
  public static final String ltiVersion = "0.1.0-2832c4a";
}
