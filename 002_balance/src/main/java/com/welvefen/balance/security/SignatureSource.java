package com.welvefen.balance.security;

/**
 * Provider fuer die Signatur des ausgelieferten Artefakts.
 */
public interface SignatureSource {
    /**
     * @return byte array of signature, or null if not obtainable
     */
    byte[] getSignature();
}
