/*
 * Walks a calibration session from the module's API: no answer counts before a session, the
 * reversed challenge counts while it is open, and a new session or endSession voids the old
 * answer.
 */
package com.welvefen.balance.calibration;

import static org.junit.Assert.*;

import com.welvefen.balance.ScaleLegalModule;
import org.junit.Test;

public class SessionCalibratorTest {

    /**
     * The same reversal ScaleExample sends as its answer.
     */
    private static byte[] reversed(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) r[i] = b[b.length - 1 - i];
        return r;
    }

    @Test
    public void sessionAcceptsReversedChallengeOnlyWhileOpen() {
        ScaleLegalModule m = new ScaleLegalModule();
        m.init(); // uncertified: calibration is not gated
        CalibrationInterface cal = m.getCalibrationApi();
        assertFalse(cal.calibrate(1f, new byte[16])); // no session yet
        byte[] challenge = cal.beginSecureSession();
        assertEquals(16, challenge.length);
        assertTrue(cal.calibrate(1f, reversed(challenge)));
        // The challenge unreversed, a zero weight and a null answer are each refused.
        assertFalse(cal.calibrate(1f, challenge));
        assertFalse(cal.calibrate(0f, reversed(challenge)));
        assertFalse(cal.calibrate(1f, null));
        byte[] next = cal.beginSecureSession();
        assertFalse(cal.calibrate(1f, reversed(challenge))); // the old challenge is replaced
        assertTrue(cal.calibrate(2f, reversed(next)));
        cal.endSession();
        assertFalse(cal.calibrate(2f, reversed(next)));
    }
}
