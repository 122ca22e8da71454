package com.welvefen.balance.security;

/**
 * Provider fuer den Digest des ausgelieferten Codes.
 */
public interface CodeDigestSource {
    /**
     * @return Hex-SHA-256 of the code artifact
     * @throws Exception wenn der Code nicht lesbar ist
     */
    String computeDigest() throws Exception;
}
