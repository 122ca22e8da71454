package com.welvefen.balance.rounding;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Statische Hilfsklasse zum Runden von Float-Werten auf 2 Dezimalstellen nach
 * HALF_UP (kaufmännisch: 0.085 → 0.09, 0.084 → 0.08).
 *
 * Grundlage: BigDecimal(Float.toString(value)) — benutzt die Dezimaldarstellung
 * des Float-Werts statt seiner binären Mantisse.
 */
public final class DecimalRounder {

    public static float roundTwoDecimals(float value) {
        // Float.toString yields the short decimal, so 1.005f rounds to 1.01 rather than 1.00. NaN
        // or infinity throws NumberFormatException.
        return new BigDecimal(Float.toString(value))
                .setScale(2, RoundingMode.HALF_UP)
                .floatValue();
    }
}
