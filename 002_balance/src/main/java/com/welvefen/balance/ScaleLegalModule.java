package com.welvefen.balance;

import com.welvefen.balance.calibration.CalibrationInterface;
import com.welvefen.balance.calibration.impl.SessionCalibrator;
import com.welvefen.balance.exception.ScaleBlockedException;
import com.welvefen.balance.model.LegalDisplayData;
import com.welvefen.balance.parser.ScaleFrameParser;
import com.welvefen.balance.security.ClassCodeDigest;
import com.welvefen.balance.security.CodeDigestSource;
import com.welvefen.balance.security.JarSignatureSource;
import com.welvefen.balance.security.NullSignatureSource;
import com.welvefen.balance.security.RsaSignatureVerifier;
import com.welvefen.balance.security.SignatureSource;
import com.welvefen.balance.security.SignatureVerifier;
import com.welvefen.balance.serial.AndroidProviderBridge;
import com.welvefen.balance.serial.SerialConfig;
import com.welvefen.balance.serial.SerialPortProvider;
import com.welvefen.balance.serial.UnconfiguredSerialPortProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.PublicKey;
import java.time.Instant;
import java.util.Objects;
import java.util.concurrent.Flow;
import java.util.concurrent.SubmissionPublisher;

/**
 * Main facade aggregating certified modules for scale legal operation.
 * <p>
 * Responsibilities:
 * <ul>
 *   <li>Verifies module integrity via checksum {@link CodeDigestSource} and signature {@link java.security.Signature} checks.</li>
 *   <li>Provides calibration operations via {@link CalibrationInterface}.</li>
 *   <li>Formats outputs for legal-for-trade displays using {@link com.welvefen.balance.rounding.DecimalRounder}.</li>
 *   <li>Parses raw serial lines via {@link ScaleFrameParser} and emits {@link LegalDisplayData}.</li>
 *   <li>Emits a structured startup/firmware version log for certification purposes.</li>
 * </ul>
 * Lifecycle:
 * <ol>
 *   <li>Instantiate (module checksum computed lazily on {@link #init()}).</li>
 *   <li>Call {@link #init()} (recomputes checksum & verifies signature) then optionally {@link #startSerial(SerialConfig)}.</li>
 *   <li>(Optional) update tariff via {@link #setUnitPricePerKg(float)} and display unit via {@link #setDisplayUnit(String)}.</li>
 *   <li>Process readings either directly via {@link #processRawReading(float,boolean,float,String)} or stream lines through {@link #processLine(String)} (internally managed by serial reader).</li>
 *   <li>Dispose via {@link #close()} to stop generating display events.</li>
 * </ol>
 * Legal considerations:
 * <ul>
 *   <li>Totals are rounded HALF_UP to 2 decimals as {@link com.welvefen.balance.rounding.DecimalRounder} does, from the exact product (see {@link #calculateTotal(float,float)}).</li>
 *   <li>Signature-only mode (system property {@code welvefen.cert.signatureOnly=true}) treats certification as valid only if
 *       a code signature verifies (does NOT accept placeholder checksums).</li>
 *   <li>Legacy/hybrid mode also accepts the development placeholder checksum (FFFF...).</li>
 * </ul>
 * Internal mutable state is held in volatile fields.
 */
public class ScaleLegalModule {
    /** Base64-encoded RSA public key used to verify the code signature. */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvdesuQGOzaFlUgIGCRMnfrYLJ3UiAgc5nTlAPR7Cnc0hReYsyhGV7E0KB98VCWYMN/i01ZigO6QEtJrfyZTTLKhXKcBioA9LbftkiPRgVLvilMqbyMbNx4k8gLVtdP6DBkTXLBAARFWyGSbwCSLCttgbsiqfyek+j2+wjx8Yt512HwZr2rKOge84BNDh5nrWygI1MlpCBUnuVCvWBnKoIR6L0ZloCaOZy3IiSntP1+bQLdJPQ7VAJBMQIB6WOZ7N9Ht7zWLvKdmQjsuTGszt8Kf5D2kyfFuyLIBbSc2sgt7uFaRkTfzXnP4wf2qGryzi1Nhdlh4OISZWBMQdGNbzjQIDAQAB";
    private static final String SIGNATURE_ALGORITHM = "SHA256withRSA";

    private final CodeDigestSource checksumProvider;
    private final CalibrationInterface calibrationApi;
    private final SignatureSource signatureSource;
    private final SignatureVerifier signatureVerifier;

    private volatile boolean initialized = false;
    private volatile boolean certified = false;
    private volatile String checksum = "";
        private volatile boolean signatureVerified = false;
    private volatile Float preprogrammedTareKg = null;
    private volatile LegalDisplayData displayData = null;
    /**
     * Snapshots from both manual and serial readings go through this single publisher, which
     * delivers to subscribers asynchronously.
     */
    private final SubmissionPublisher<LegalDisplayData> displayPublisher = new SubmissionPublisher<>();
    private volatile SerialPortProvider serialPortProvider = new UnconfiguredSerialPortProvider();
    private volatile com.welvefen.balance.serial.SerialConnection serialConnection = null;
    private volatile Thread readerThread = null;
    private volatile boolean serialRunning = false;
    private volatile com.welvefen.balance.parser.ScaleFrameParser frameParser = new com.welvefen.balance.parser.ScaleFrameParserImpl();
    private volatile String displayUnit = "kg"; // unit applied to processed readings
    private volatile float unitPricePerKg = 0.0f; // tariff in price/kg if needed

    /**
     * Creates with default internal checksum provider, calibration API, signature source and verifier.
     */
    public ScaleLegalModule() {
        this(new ClassCodeDigest(ScaleLegalModule.class), new SessionCalibrator(), new JarSignatureSource(ScaleLegalModule.class), new RsaSignatureVerifier());
    }

    /**
     * @param checksumProvider checksum source
     * @param calibrationApi calibration API (e.g., session calibrator)
     */
    public ScaleLegalModule(CodeDigestSource checksumProvider, CalibrationInterface calibrationApi) {
        this(checksumProvider, calibrationApi, new NullSignatureSource(), new RsaSignatureVerifier());
    }

    /**
     * @param checksumProvider checksum source
     * @param calibrationApi calibration API
     * @param signatureSource source of signature bytes
     * @param signatureVerifier verifier implementation
     */
    public ScaleLegalModule(CodeDigestSource checksumProvider, CalibrationInterface calibrationApi, SignatureSource signatureSource, SignatureVerifier signatureVerifier) {
        // Null dependencies fail here instead of at first use.
        this.checksumProvider = Objects.requireNonNull(checksumProvider, "checksumProvider");
        this.calibrationApi = Objects.requireNonNull(calibrationApi, "calibrationApi");
        this.signatureSource = Objects.requireNonNull(signatureSource, "signatureSource");
        this.signatureVerifier = Objects.requireNonNull(signatureVerifier, "signatureVerifier");
    }

    /**
     * Performs initialization: recomputes checksum, and if enabled verifies code signature.
     * Sets {@code certified} based on the active mode (signatureOnly vs. hybrid/legacy).
     */
    public void init() {
        // Recompute checksum first so signature verification and logs have fresh data.
        try {
            // Any exception from the digest source leaves the checksum empty instead of aborting
            // init.
            this.checksum = checksumProvider.computeDigest();
        } catch (Exception ex) {
            this.checksum = "";
        }
        // Perform optional signature verification if a signature is present.
        // Two modes:
        //  - SHA256withRSA: signature over the code jar, streamed from its location
        //  - otherwise: signature over the checksum bytes
        this.signatureVerified = false;
        // Every failure below, including key decoding, a missing code source, I/O or a verifier
        // error, leaves signatureVerified false, so this block never makes init throw.
        try {
            String pub = PUBLIC_KEY;
            if (pub != null && !pub.isEmpty()) {
                byte[] sig = signatureSource.getSignature();
                if (sig != null) {
                    // Key decoding always goes through an RsaSignatureVerifier, even when a
                    // different verifier was injected; only the verify call uses the injected one.
                    PublicKey pk = ((signatureVerifier instanceof RsaSignatureVerifier rsa)
                            ? rsa.decodePublicKey(pub)
                            : new RsaSignatureVerifier().decodePublicKey(pub));
                        if ("SHA256withRSA".equalsIgnoreCase(SIGNATURE_ALGORITHM)) {
                            // Stream jar bytes directly (no large retained buffers)
                            java.net.URL codeUrl = this.getClass().getProtectionDomain().getCodeSource() != null
                                    ? this.getClass().getProtectionDomain().getCodeSource().getLocation() : null;
                            // Only a code location ending in ".jar" is verified. When classes load
                            // from a directory or the location is unknown, signatureVerified stays
                            // false.
                            if (codeUrl != null && codeUrl.toString().endsWith(".jar")) {
                                try (java.io.InputStream is = codeUrl.openStream()) {
                                    signatureVerified = signatureVerifier.verifyStream(pk, is, sig);
                                }
                            }
                        } else {
                            if (checksum != null && !checksum.isEmpty()) {
                                byte[] digest = hexToBytes(checksum);
                                signatureVerified = signatureVerifier.verify(pk, digest, sig);
                            }
                        }
                }
            }
        } catch (Exception ex) {
            signatureVerified = false;
        }

        // The checksum is compared case-insensitively, so an upper- or lower-case placeholder both
        // count. An empty checksum left by a failed digest never matches, and certification then
        // rests on the signature alone.
        boolean placeholderChecksum = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF".equalsIgnoreCase(checksum);
        if (isSignatureOnly()) {
            // Strict mode: a valid signature is REQUIRED; development placeholder (FFFF...) is NOT accepted.
            this.certified = signatureVerified;
        } else {
            // Hybrid / legacy mode: allow either a valid signature OR a development placeholder checksum.
            this.certified = signatureVerified || placeholderChecksum;
        }
        // This is set even when certification fails, so later calls report the block rather than
        // the missing init. Calling init again recomputes both the checksum and certification.
        this.initialized = true;
    }

    /**
     * @return certification flag (true only after successful init)
     */
    public boolean isCertified() { return certified; }

    /**
     * @return version label (currently static placeholder)
     */
    public String getVersion() { return "1.0.0-dev"; }

    /**
     * @return last computed code checksum
     */
    public String getChecksum() { return checksum; }

    /**
     * Calculates total price = weight * unitPrice (rounded to 2 decimals).
     * @param weight net weight (kg)
     * @param unitPrice price per kg
     * @return rounded total price
     */
    public float calculateTotal(float weight, float unitPrice) {
        ensureReady();
        // Example: 0.375 kg at 2.50 per kg is 0.9375, which shows as 0.94. The product is taken
        // exactly from the decimal forms, so 1.5 kg at 4.99 gives 7.49 (7.485), not 7.48.
        return new BigDecimal(Float.toString(weight)).multiply(new BigDecimal(Float.toString(unitPrice)))
                .setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Processes a raw reading manually (without using serial stream) producing a legal display event.
     * @param netWeightKg weight before the pre-programmed tare is subtracted
     * @param isStable stability flag
     * @param unitPricePerKg unit price for this reading
     * @param currencySymbol currency symbol
     * @return produced display snapshot
     */
    public LegalDisplayData processRawReading(float netWeightKg, boolean isStable, float unitPricePerKg, String currencySymbol) {
        ensureReady();
        // A negative or null pre-programmed tare counts as zero, and the result never goes below
        // zero. For example, 1.250 kg with a 0.200 kg tare gives 1.050 kg, and 0.150 kg with the
        // same tare gives 0.
        float net = Math.max(0, netWeightKg - (preprogrammedTareKg == null ? 0 : Math.max(0, preprogrammedTareKg)));
        float total = calculateTotal(net, unitPricePerKg);
        LegalDisplayData data = new LegalDisplayData(net, unitPricePerKg, total, currencySymbol, isStable);
        // SubmissionPublisher.submit blocks while a subscriber's buffer is full, and it throws
        // IllegalStateException once close has been called; only a published snapshot is kept.
        displayPublisher.submit(data);
        this.displayData = data;
        return data;
    }

    /**
     * @return last display snapshot or throws if none yet produced
     */
    public LegalDisplayData getDisplayData() {
        ensureReady();
        if (displayData == null) throw new IllegalStateException("No display data available. Call processRawReading first.");
        return displayData;
    }

    /**
     * @return publisher emitting successive display snapshots (including those produced by serial stream)
     */
    public Flow.Publisher<LegalDisplayData> getDisplayDataStream() {
        return displayPublisher;
    }

    /**
     * Sets tariff used when processing readings coming from the serial stream.
     */
    public void setUnitPricePerKg(float unitPricePerKg) { this.unitPricePerKg = Math.max(0, unitPricePerKg); }

    /**
     * Sets the display unit used for serial readings when the parser gives no unit hint.
     */
    public void setDisplayUnit(String displayUnit) {
        // A null or empty unit is ignored and the previous unit is kept.
        if (displayUnit != null && !displayUnit.isEmpty()) this.displayUnit = displayUnit;
    }

    // Serial integration API
    /**
        * Injects a custom parser strategy (calibration / vendor frame dialects).
     */
    public void setFrameParser(com.welvefen.balance.parser.ScaleFrameParser parser) {
        this.frameParser = Objects.requireNonNull(parser);
    }

    /**
        * Replaces the active serial port provider (must be set before {@link #startSerial(SerialConfig)}).
     */
    public void setSerialPortProvider(SerialPortProvider provider) {
        this.serialPortProvider = Objects.requireNonNull(provider);
    }

    /**
        * Convenience helper binding an Android USB serial provider.
     */
    public void useAndroidUsbSerialProvider(Object platformContext, Integer vendorId, Integer productId) {
        setSerialPortProvider(AndroidProviderBridge.create(platformContext, vendorId, productId));
    }

    /**
        * Opens serial connection and starts background reader thread. No-op if already running.
     */
    public synchronized void startSerial(SerialConfig cfg) {
        ensureReady();
        if (serialRunning) {
            return;
        }
        // If open throws, serialRunning stays false and no thread is started, so a later call can
        // retry.
        var conn = serialPortProvider.open(cfg);
        serialConnection = conn;
        serialRunning = true;
        readerThread = new Thread(() -> readSerialLoop(conn), "scale-serial-reader");
        // Daemon, so a reader that was never stopped does not keep the JVM alive.
        readerThread.setDaemon(true);
        readerThread.start();
    }

    /**
        * Stops background reading and closes serial link if active.
     */
    public synchronized void stopSerial() {
        // The flag is cleared first so the loop exits after its current read. The join waits at
        // most 500 ms, so the reader thread may still be running when this returns.
        serialRunning = false;
        if (readerThread != null) {
            try { readerThread.join(500); } catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
            readerThread = null;
        }
        if (serialConnection != null) {
            // The field is cleared before closing, so writeSerial, which shares this lock, sees no
            // connection afterwards.
            var conn = serialConnection;
            serialConnection = null;
            try { conn.close(); } catch (Exception ignore) {}
        }
    }

    /**
        * Writes arbitrary bytes to serial link if connected.
     */
    public synchronized void writeSerial(byte[] data) {
        // Calls with no connection, null data or empty data are silently ignored.
        if (serialConnection == null || data == null || data.length == 0) {
            return;
        }
        // Write and flush failures are swallowed, so callers get no error signal.
        try {
            serialConnection.getOutputStream().write(data);
            serialConnection.getOutputStream().flush();
        } catch (Exception ignore) {}
    }

    /**
        * Writes a command line terminated with CRLF.
     */
    public void writeSerialLine(String line) {
        if (line == null) {
            return;
        }
        // getBytes() without an argument uses the platform default charset.
        writeSerial((line + "\r\n").getBytes());
    }

    private void readSerialLoop(com.welvefen.balance.serial.SerialConnection conn) {
        byte[] buf = new byte[1024];
        StringBuilder line = new StringBuilder();
        try {
            // A reader left over from an earlier start is no longer readerThread and stops.
            while (serialRunning && readerThread == Thread.currentThread()) {
                // End of stream ends the loop; a read of zero is skipped, and serialRunning is
                // checked again before the next read.
                int n = conn.getInputStream().read(buf);
                if (n < 0) break;
                if (n == 0) continue;
                for (int i = 0; i < n; i++) {
                    // Each byte becomes one char from 0 to 255, so frames are handled as
                    // single-byte text.
                    char c = (char) (buf[i] & 0xFF);
                    // CR, LF and CRLF all end a line; the empty line between CR and LF is dropped
                    // by the length check. A partial line still buffered when reading stops is
                    // discarded.
                    if (c == '\n' || c == '\r') {
                        if (line.length() > 0) {
                            processLine(line.toString());
                            line.setLength(0);
                        }
                    } else {
                        line.append(c);
                    }
                }
            }
        } catch (Exception e) {
            // swallow on stop
        } finally {
            // The connection is closed however the loop ends, including on a parse or
            // certification exception, and a later startSerial can then start again.
            if (readerThread == Thread.currentThread()) serialRunning = false;
            try { conn.close(); } catch (Exception ignore) {}
        }
    }

    private void processLine(String line) {
        // The parser is read once, so a concurrent setFrameParser cannot swap parsers between
        // parsing and the unit hint.
        var parser = this.frameParser;
        parser.parseLine(line).ifPresent(frame -> {
            String unit = parser.displayUnitHint() != null ? parser.displayUnitHint() : displayUnit;
            // The frame carries one weight and no scale tare, so the pre-programmed tare applies as
            // for manual readings. For example, 2.0 kg with a 0.3 kg pre-programmed tare gives 1.7 kg.
            Float tare = preprogrammedTareKg;
            float net = Math.max(0, frame.netWeight - (tare == null ? 0 : Math.max(0, tare)));
            // This uses the stored tariff, not a per-call price. ensureReady runs again here, and
            // an exception from it or from submit ends the reader loop and closes the connection.
            float total = calculateTotal(net, unitPricePerKg);
            // No status bit of the frame is defined as stability, so a serial reading is not marked stable.
            LegalDisplayData data = new LegalDisplayData(net, unitPricePerKg, total, unit, false);
            displayPublisher.submit(data);
            this.displayData = data;
        });
    }

    /**
     * Extension Point: Pre-programmed tare in kilograms. If provided, subtracted whenever no explicit tare from scale.
     */
    public void setPreprogrammedTareKg(Float tareKg) { this.preprogrammedTareKg = tareKg; }

    /**
     * Produces JSON-like startup/firmware version log (structured single line).
     */
    public String generateStartupLog() {
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        sb.append("\"event\":\"scaleversion\",");
        sb.append("\"version\":\"").append(escapeJson(getVersion())).append("\",");
        sb.append("\"checksum\":\"").append(escapeJson(getChecksum())).append("\",");
        sb.append("\"certified\":").append(isCertified()).append(',');
        // This reflects the most recent init; it is false before init.
        sb.append("\"signatureVerified\":").append(signatureVerified).append(',');
        sb.append("\"signatureOnlyMode\":").append(isSignatureOnly()).append(',');
        // Instant.toString gives an ISO-8601 UTC timestamp.
        sb.append("\"timestamp\":\"").append(Instant.now().toString()).append("\"");
        sb.append('}');
        return sb.toString();
    }

    /**
     * @return underlying calibration API
     */
    public CalibrationInterface getCalibrationApi() { return calibrationApi; }

    /**
     * Releases resources (closes publisher).
     */
    public void close() {
        // This only closes the publisher and does not stop the serial reader. Frames arriving
        // afterwards fail at submit, and that ends the reader.
        displayPublisher.close();
    }

    private void ensureReady() {
        if (!initialized) throw new IllegalStateException("Module not initialized. Call init() before use.");
        // Initialization is checked before certification, so an uninitialized module always
        // reports the init error.
        if (!certified) throw new ScaleBlockedException("Module is not certified (checksum mismatch). Operations are blocked.");
    }

    private static String escapeJson(String s) {
        if (s == null) return "";
        // The backslash is escaped first so the backslashes added for quotes are not doubled.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** Converts a hex string to a byte array (no validation). */
    private static byte[] hexToBytes(String hex) {
        int len = hex.length();
        // Two hex digits make one byte, for example "0A1F" becomes {0x0A, 0x1F}.
        byte[] out = new byte[len/2];
        for (int i=0;i<len;i+=2) {
            out[i/2] = (byte) ((Character.digit(hex.charAt(i),16)<<4) + Character.digit(hex.charAt(i+1),16));
        }
        return out;
    }

    /**
     * Switch: if true (system property welvefen.cert.signatureOnly=true), require valid signature (no checksum fallback).
     */
    private static boolean isSignatureOnly() {
        // The property is read on every call. Changing it after init alters the startup log's
        // signatureOnlyMode but not certified until init runs again.
        String v = System.getProperty("welvefen.cert.signatureOnly", "false");
        return Boolean.parseBoolean(v);
    }
}
