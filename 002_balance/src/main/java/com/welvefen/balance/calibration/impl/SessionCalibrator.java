package com.welvefen.balance.calibration.impl;

import com.welvefen.balance.calibration.CalibrationInterface;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Referenz-Implementierung von CalibrationInterface.
 *
 *   - Challenge: zufaelliger 16-Byte-Sitzungskey (SecureRandom)
 *   - Antwort: Caller muss die byte-reverse des Keys zurueckgeben;
 *     sie wird strikt gegen die Referenz geprueft.
 */
public class SessionCalibrator implements CalibrationInterface {

    private final SecureRandom random = new SecureRandom();
    private byte[] sessionKey;

    @Override
    public byte[] beginSecureSession() {
        // Each call replaces the previous key, so a response to an earlier challenge no longer
        // matches.
        sessionKey = new byte[16];
        random.nextBytes(sessionKey);
        // A copy is returned so callers cannot alter the stored key.
        return Arrays.copyOf(sessionKey, sessionKey.length);
    }

    @Override
    public boolean calibrate(float targetWeight, byte[] verifySeq0Response) {
        // Returns false before beginSecureSession and after endSession.
        if (sessionKey == null) {
            return false;
        }
        if (verifySeq0Response == null) {
            return false;
        }
        if (targetWeight <= 0.0f) {
            return false;
        }
        // Referenzimplementierung: Antwort muss die byte-reverse des Keys sein.
        byte[] reversed = Arrays.copyOf(sessionKey, sessionKey.length);
        for (int i = 0, j = reversed.length - 1; i < j; i++, j--) {
            byte t = reversed[i];
            reversed[i] = reversed[j];
            reversed[j] = t;
        }
        // A match does not end the session; the key stays valid until endSession or a new
        // challenge.
        return Arrays.equals(reversed, verifySeq0Response);
    }

    @Override
    public void endSession() {
        if (sessionKey != null) {
            Arrays.fill(sessionKey, (byte) 0);
            sessionKey = null;
        }
    }
}
