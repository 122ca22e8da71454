package com.welvefen.balance.security;

import java.io.InputStream;
import java.security.PublicKey;

/**
 * Signaturpruefung fuer Artefakt-Integritaet.
 */
public interface SignatureVerifier {

    /**
     * Prueft die Signatur der Daten mit dem oeffentlichen Schluessel.
     * @return true wenn Signatur gueltig
     */
    boolean verify(PublicKey publicKey, byte[] data, byte[] referenceSig);

    /**
     * Prueft eine Signatur ueber einem InputStream (nicht ganze Datei im Speicher).
     * @return true wenn Signatur gueltig
     */
    boolean verifyStream(PublicKey publicKey, InputStream data, byte[] referenceSig);
}
