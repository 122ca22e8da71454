/*
 * Feeds the 18-character frame parser good and bad lines: fixed columns for weight, a status
 * character and price, with refusal of any line of the wrong length, prefix, separator or number.
 */
package com.welvefen.balance.parser;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScaleFrameParserImplTest {

    private final ScaleFrameParserImpl parser = new ScaleFrameParserImpl();

    @Test
    public void parsesWeightPriceAndStatusBits() {
        ScaleReading r = parser.parseLine("WGT:  1.250P  4.99").orElseThrow();
        assertEquals(1.25f, r.netWeight, 0f);
        assertEquals(4.99f, r.unitPrice, 0f);
        assertFalse(r.highFlag); assertFalse(r.midFlag); assertTrue(r.lowFlag); // ' ' is 0x20
        // The status character 0xC0 sets the high and mid flags and, lacking 0x20, clears the low
        // flag.
        ScaleReading flags = parser.parseLine("WGT:\u00C0 1.250P  4.99").orElseThrow(); // 0xC0
        assertTrue(flags.highFlag); assertTrue(flags.midFlag); assertFalse(flags.lowFlag);
        assertEquals("kg", parser.displayUnitHint());
    }

    @Test
    public void integerFieldsAreThousandthsAndBlankFieldsZero() {
        // A weight without a point, 001250, is read as thousandths, 1.250, and an all-blank price
        // as 0.
        ScaleReading r = parser.parseLine("WGT: 001250P      ").orElseThrow();
        assertEquals(1.25f, r.netWeight, 0f);
        assertEquals(0f, r.unitPrice, 0f);
    }

    @Test
    public void rejectsMalformedFrames() {
        assertFalse(parser.parseLine(null).isPresent());
        assertFalse(parser.parseLine("WGT: 1.250P  4.99").isPresent());   // 17 characters
        assertFalse(parser.parseLine("WGX:  1.250P  4.99").isPresent());  // prefix
        assertFalse(parser.parseLine("WGT:  1.250X  4.99").isPresent());  // separator
        assertFalse(parser.parseLine("WGT:  1.2x0P  4.99").isPresent());  // garbled weight
        assertFalse(parser.parseLine("WGT:    NaNP  4.99").isPresent());  // not a number
    }
}
