package com.welvefen.balance.security;

/**
 * Null-Object-Fallback, der nie eine Signatur liefert.
 */
public class NullSignatureSource implements SignatureSource {
    @Override
    public byte[] getSignature() {
        // Always null, so RsaSignatureVerifier rejects it and returns false.
        return null;
    }
}
