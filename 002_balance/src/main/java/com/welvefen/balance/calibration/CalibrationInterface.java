package com.welvefen.balance.calibration;

/**
 * Schnittstelle fuer Kalibrier-Kommandos mit Session-basierter
 * Challenge-Response-Authentifizierung.
 *
 * Ablauf:
 *   1. beginSecureSession() -> Zufallschallenge
 *   2. Caller gibt die Antwort auf die Challenge an calibrate() weiter
 *   3. endSession() invalidiert die Challenge
 */
public interface CalibrationInterface {

    /**
     * Beendet eine Sicherheits-Session und invalidiert die Challenge.
     */
    void endSession();

    /**
     * Erzeugt eine neue Kalibrier-Challenge.
     * @return Kopie der Zufallschallenge
     */
    byte[] beginSecureSession();

    /**
     * Validiert die Antwort auf die aktuelle Challenge.
     * @return true wenn die Authentifizierung erfolgreich war
     */
    boolean calibrate(float targetWeight, byte[] verifySeq0Response);
}
