package com.welvefen.balance.parser;

import java.math.BigDecimal;
import java.util.Optional;

/**
 * Reference-Parser fuer Waagen, die ein 18 Zeichen langes Frame mit WGT:-Prefix senden.
 */
public class ScaleFrameParserImpl implements ScaleFrameParser {

    @Override
    public Optional<ScaleReading> parseLine(String line) {
        if (line == null) return Optional.empty();
        if (line.length() != 18) return Optional.empty();
        if (!line.startsWith("WGT:")) return Optional.empty();

        try {
            // Layout: 0-3 "WGT:", 4 status, 5-10 net, 11 'P', 12-17 price. Only the low byte of
            // the status char counts, and bits 0x80/0x40/0x20 give h/m/l.
            final int status  = (line.charAt(4) & 0xFF);
            final boolean h   = (status & 0x80) != 0;
            final boolean m   = (status & 0x40) != 0;
            final boolean l   = (status & 0x20) != 0;
            final String netRaw = line.substring(5, 11).trim();
            final char sep      = line.charAt(11);
            if (sep != 'P') return Optional.empty();
            final String priceRaw = line.substring(12, 18).trim();

            final float netWeight = parseWeight(netRaw);
            final float price     = parseWeight(priceRaw);
            return Optional.of(new ScaleReading(netWeight, price, h, m, l));
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    @Override
    public String displayUnitHint() {
        return "kg";
    }

    private static float parseWeight(String raw) {
        // A blank field reads as 0, not as an invalid frame. For example, " 1.250" gives 1.25, an
        // integer field is in thousandths ("001250" gives 1.25), and unparseable text (NaN
        // included) throws, so parseLine rejects the frame.
        if (raw == null || raw.isEmpty()) return 0;
        try {
            return Integer.parseInt(raw) / 1000f;
        } catch (Exception e) {
            return new BigDecimal(raw).floatValue();
        }
    }
}
