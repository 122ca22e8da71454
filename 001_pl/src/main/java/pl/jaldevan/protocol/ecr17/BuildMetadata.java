/*
 * Holds the ecr17 protocol version string as a compile-time constant, which callers inline when
 * compiled.
 */
package pl.jaldevan.protocol.ecr17;

public final class BuildMetadata {
  public static final String ecr17Version = "0.1.0-2832c4a";
}
