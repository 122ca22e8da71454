/*
 * Shared constants for integrity and signature checks; RsaSignatureVerifier takes its Signature
 * and KeyFactory algorithm names from here.
 */
package com.welvefen.balance.security;

/**
 * Konstanten fuer die Integritaets- und Signaturpruefung.
 *
 * <p>In der Entwicklungs-Build ist {@code REFERENCE_SHA256} ein Placeholder-Wert.
 */
public final class SecurityConstants {

    public static final String MODULE_VERSION =
            "1.0.0-dev";

    /**
     * 64 uppercase hex characters, the same form ClassCodeDigest.computeDigest returns for a
     * SHA-256 digest.
     */
    public static final String REFERENCE_SHA256 =
            "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";

    /**
     * Base64 of an X.509 SubjectPublicKeyInfo key, the input RsaSignatureVerifier.decodePublicKey
     * expects.
     */
    public static final String PUBLIC_KEY_BASE64 =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvdesuQGOzaFlUgIGCRMnfrYLJ3UiAgc5nTlAPR7Cnc0hReYsyhGV7E0KB98VCWYMN/i01ZigO6QEtJrfyZTTLKhXKcBioA9LbftkiPRgVLvilMqbyMbNx4k8gLVtdP6DBkTXLBAARFWyGSbwCSLCttgbsiqfyek+j2+wjx8Yt512HwZr2rKOge84BNDh5nrWygI1MlpCBUnuVCvWBnKoIR6L0ZloCaOZy3IiSntP1+bQLdJPQ7VAJBMQIB6WOZ7N9Ht7zWLvKdmQjsuTGszt8Kf5D2kyfFuyLIBbSc2sgt7uFaRkTfzXnP4wf2qGryzi1Nhdlh4OISZWBMQdGNbzjQIDAQAB";

    public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    public static final String PUBLIC_KEY_ALGORITHM = "RSA";

    private SecurityConstants() {}
}
