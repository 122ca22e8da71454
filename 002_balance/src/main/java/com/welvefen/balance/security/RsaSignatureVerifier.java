/*
 * Checks SHA256withRSA signatures against an RSA public key, over a byte array or a stream read in
 * 8 KB chunks; both checks turn null arguments and any exception into false.
 */
package com.welvefen.balance.security;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * RSA-SHA-256-Signatur-Pruefer fuer die Artefakt-Integritaet.
 */
public class RsaSignatureVerifier implements SignatureVerifier {

    /**
     * Decodiert den X.509-SubjectPublicKeyInfo-Base64-String zu einem PublicKey.
     */
    public PublicKey decodePublicKey(String base64) throws Exception {
        // Unlike the verify methods, decoding errors are not caught: bad Base64 or bytes that are
        // not an X.509 SubjectPublicKeyInfo throw to the caller.
        byte[] derBytes = Base64.getDecoder().decode(base64);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(derBytes);
        KeyFactory factory = KeyFactory.getInstance(SecurityConstants.PUBLIC_KEY_ALGORITHM);
        return factory.generatePublic(spec);
    }

    @Override
    public boolean verify(PublicKey publicKey, byte[] data, byte[] referenceSig) {
        if (publicKey == null || data == null || referenceSig == null) {
            return false;
        }
        try {
            Signature sig = Signature.getInstance(SecurityConstants.SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            sig.update(data);
            // A malformed signature may throw instead of returning false; the catch below maps
            // that to false too.
            return sig.verify(referenceSig);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean verifyStream(PublicKey publicKey, InputStream data, byte[] referenceSig) {
        if (publicKey == null || data == null || referenceSig == null) {
            return false;
        }
        try {
            Signature sig = Signature.getInstance(SecurityConstants.SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            byte[] buf = new byte[8192];
            int len;
            // The stream is read to its end but not closed here; each chunk updates only len
            // bytes, so 10000 bytes go in as 8192 then 1808.
            while ((len = data.read(buf)) != -1) {
                sig.update(buf, 0, len);
            }
            return sig.verify(referenceSig);
        } catch (Exception e) {
            // Read errors also land here, so a failed read cannot be told apart from a bad
            // signature.
            return false;
        }
    }
}
