/*
 * Computes the uppercase hex SHA-256 of the code holding ownerClass: the whole JAR when the class
 * comes from one, otherwise only that class's own .class resource, both via the same streaming
 * helper.
 */
package com.welvefen.balance.security;

import java.io.InputStream;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Standard-Implementierung, die den SHA-256-Digest der Ladeeinheit
 * (JAR oder .class-Ressource) per DigestInputStream berechnet.
 */
public class ClassCodeDigest implements CodeDigestSource {

    private final Class<?> ownerClass;

    public ClassCodeDigest(Class<?> ownerClass) {
        this.ownerClass = ownerClass;
    }

    @Override
    public String computeDigest() throws Exception {
        // The code source can be null, for example for bootstrap classes; location then stays null
        // and the .class fallback runs.
        URL location = ownerClass.getProtectionDomain().getCodeSource() != null
                ? ownerClass.getProtectionDomain().getCodeSource().getLocation()
                : null;
        // Only a location ending in .jar is hashed whole; a class directory falls through to the
        // single class file.
        if (location != null && location.toString().endsWith(".jar")) {
            try (InputStream in = location.openStream()) {
                return digestStream(in);
            }
        }
        // Fallback: Digest der .class-Ressource der Klasse.
        String resourceName = "/" + ownerClass.getName().replace('.', '/') + ".class";
        try (InputStream in = ownerClass.getResourceAsStream(resourceName)) {
            // The leading slash makes the name absolute, not package-relative; a missing resource
            // throws instead of hashing nothing.
            if (in == null) {
                throw new IllegalStateException("Class resource not found: " + resourceName);
            }
            return digestStream(in);
        }
    }

    private static String digestStream(InputStream in) throws Exception {
        MessageDigest md = newSha256Digest();
        try (DigestInputStream dis = new DigestInputStream(in, md)) {
            byte[] buf = new byte[8192];
            // Reading through the DigestInputStream feeds every byte into md; the buffer contents
            // themselves are discarded.
            while (dis.read(buf) != -1) {}
        }
        return toHex(md.digest());
    }

    private static MessageDigest newSha256Digest() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("SHA-256 not available", e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // %02X maps a negative byte to its unsigned form, so 10 gives 0A and -1 gives FF; 32
            // digest bytes give 64 characters.
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
