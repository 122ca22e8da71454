package com.welvefen.balance.parser;

import java.util.Optional;

/**
 * Parsed eine empfangene Zeile der Waage in einen {@link ScaleReading}.
 *
 * Das konkrete Frame-Format ist waagenspezifisch; dieses Interface ist
 * frame-format-agnostisch.
 *
 * Konvention: parseLine gibt Optional.empty() zurück wenn die Zeile nicht passt.
 */
public interface ScaleFrameParser {

    /**
     * Parst eine empfangene Zeile zu {@link ScaleReading}.
     * Returns {@link Optional#empty()} bei ungültigem/inkompatiblem Frame.
     * Die Display-Einheit ("kg" etc.) kommt über {@link #displayUnitHint()}.
     */
    Optional<ScaleReading> parseLine(String line);

    /**
     * Hint für die Display-Einheit ("kg" etc.); standardmäßig null.
     */
    default String displayUnitHint() {
        // Null means the parser names no unit, and callers then need their own default.
        // ScaleFrameParserImpl returns "kg".
        return null;
    }
}
