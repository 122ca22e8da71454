/*
 * Checks that roundTwoDecimals rounds ties away from zero for either sign, with exact float
 * equality, and throws NumberFormatException on NaN.
 */
package com.welvefen.balance.rounding;

import static org.junit.Assert.*;

import org.junit.Test;

public class DecimalRounderTest {

    @Test
    public void roundsHalfUpOnTheDecimalForm() {
        assertEquals(0.09f, DecimalRounder.roundTwoDecimals(0.085f), 0f);
        assertEquals(0.08f, DecimalRounder.roundTwoDecimals(0.084f), 0f);
        // The float nearest 1.005 is slightly below it, so expecting 1.01 requires the decimal
        // digits, not the binary value, to decide the tie.
        assertEquals(1.01f, DecimalRounder.roundTwoDecimals(1.005f), 0f);
        assertEquals(-0.09f, DecimalRounder.roundTwoDecimals(-0.085f), 0f);
        assertEquals(0.94f, DecimalRounder.roundTwoDecimals(0.9375f), 0f);
    }

    @Test(expected = NumberFormatException.class)
    public void rejectsNaN() {
        DecimalRounder.roundTwoDecimals(Float.NaN);
    }
}
