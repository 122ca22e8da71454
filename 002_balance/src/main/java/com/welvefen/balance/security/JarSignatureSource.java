package com.welvefen.balance.security;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Laedt die Signatur einer JAR-Datei aus der Datei {@code <jar>.sig}
 * neben der JAR und gibt die Bytes zurueck.
 *
 * <p>Wenn keine Signatur gefunden wird, wird {@code null} zurueckgegeben.
 */
public class JarSignatureSource implements SignatureSource {

    private final Class<?> ownerClass;

    public JarSignatureSource(Class<?> ownerClass) {
        this.ownerClass = ownerClass;
    }

    @Override
    public byte[] getSignature() {
        // Every failure, including a missing file, yields null; this method never throws.
        try {
            URL location = ownerClass.getProtectionDomain().getCodeSource() != null
                    ? ownerClass.getProtectionDomain().getCodeSource().getLocation()
                    : null;
            if (location == null) return null;
            String jarUrl = location.toString();
            // Signatur liegt neben der Jar: jarUrl + ".sig"
            if (!jarUrl.endsWith(".jar")) return null;
            // A location ending in x.jar gives x.jar.sig. A location not ending in .jar, such as a
            // classes directory, has already returned null.
            String sigUrl = jarUrl + ".sig";
            try (InputStream in = new URL(sigUrl).openStream()) {
                return in.readAllBytes();
            } catch (IOException e) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
