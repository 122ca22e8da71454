/*
 * Reads commands and fixed-width scale frames from standard input, one per line, and prints what
 * the scale module, its calibration API, the frame parser and the rounder return. Before the loop
 * it initialises the module, prints the startup log and subscribes a printer to the display
 * stream. The loop keeps the last parsed net weight for the price command. A refusal, any
 * IllegalStateException, is printed with the job that was running, any other runtime error as a
 * bad line, and the loop goes on.
 */
package com.welvefen.balance.example;

import com.welvefen.balance.ScaleLegalModule;
import com.welvefen.balance.calibration.CalibrationInterface;
import com.welvefen.balance.jni.JniIntegrationExample;
import com.welvefen.balance.model.LegalDisplayData;
import com.welvefen.balance.parser.ScaleFrameParserImpl;
import com.welvefen.balance.parser.ScaleReading;
import com.welvefen.balance.rounding.DecimalRounder;
import com.welvefen.balance.serial.SerialConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HexFormat;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Flow;
import java.util.concurrent.TimeUnit;

/**
 * Drives the scale library from lines on standard input and prints what comes back.
 * <pre>
 *   WGT:  1.250P  4.99         a frame (18 characters): parsed, then given to processRawReading
 *   price 4.99                 sets the serial tariff and asks calculateTotal for the last frame's weight
 *   tare 0.2                   sets the pre-programmed tare
 *   unit g                     sets the display unit
 *   calibrate 1.0 reverse      answers a new challenge with its reversed bytes (or with given hex)
 *   display                    getDisplayData
 *   serial                     startSerial, writeSerialLine, stopSerial
 *   round 7.485                DecimalRounder
 *   quit                       close (also at the end of the input)
 * </pre>
 */
public final class ScaleExample {

    public static void main(String[] args) throws Exception {
        ScaleLegalModule module = new ScaleLegalModule();
        module.init();
        System.out.println("log " + module.generateStartupLog());
        // Counted down by onComplete or onError, so main can wait for the stream to finish after
        // close.
        CountDownLatch completed = new CountDownLatch(1);
        module.getDisplayDataStream().subscribe(new Flow.Subscriber<LegalDisplayData>() {
            // Requests everything at once, so the stream never holds items back for lack of
            // demand.
            public void onSubscribe(Flow.Subscription s) { s.request(Long.MAX_VALUE); }
            public void onNext(LegalDisplayData d) {
                System.out.println("display " + d.getNetWeightKg() + " " + d.getUnitPricePerKg() + " " + d.getTotalPrice() + " " + d.getUnit() + " stable=" + d.isStable());
            }
            public void onError(Throwable t) { System.out.println("stream error " + t); completed.countDown(); }
            public void onComplete() { System.out.println("stream complete"); completed.countDown(); }
        });
        JniIntegrationExample.attach(module);
        System.out.println("jni subscriber attached");

        ScaleFrameParserImpl parser = new ScaleFrameParserImpl();
        // Net weight of the last accepted frame, 0 until one arrives; a refused frame leaves it
        // unchanged.
        float weight = 0;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // Splitting the trimmed line makes w[0] the command word; a missing argument, such as
            // a bare price, throws ArrayIndexOutOfBoundsException and is reported as a bad line.
            String[] w = line.trim().split("\\s+");
            String job = w[0];
            try {
                switch (w[0]) {
                    case "price" -> {
                        float price = Float.parseFloat(w[1]);
                        module.setUnitPricePerKg(price);
                        // job is renamed only after setUnitPricePerKg returns, so a refusal
                        // printed under calculateTotal came from the total, not the setter; e.g.
                        // after the frame WGT:  1.250P  4.99, price 5 asks for
                        // calculateTotal(1.25, 5.0).
                        job = "calculateTotal(" + weight + ", " + price + ")";
                        System.out.println("total " + module.calculateTotal(weight, price));
                    }
                    case "tare" -> { module.setPreprogrammedTareKg(Float.parseFloat(w[1])); System.out.println("tare set"); }
                    case "unit" -> { module.setDisplayUnit(w[1]); System.out.println("unit set"); }
                    case "calibrate" -> {
                        CalibrationInterface cal = module.getCalibrationApi();
                        byte[] challenge = cal.beginSecureSession();
                        byte[] answer;
                        boolean ok;
                        try {
                            answer = w[2].equals("reverse") ? reverse(challenge) : HexFormat.of().parseHex(w[2]);
                            ok = cal.calibrate(Float.parseFloat(w[1]), answer);
                        } finally {
                            // endSession runs even when the hex answer cannot be parsed or is
                            // missing, so a bad line never leaves a session open.
                            cal.endSession();
                        }
                        System.out.println("calibration challenge " + HexFormat.of().formatHex(challenge)
                                + " answer " + HexFormat.of().formatHex(answer) + " " + (ok ? "accepted" : "refused"));
                    }
                    case "display" -> { job = "getDisplayData"; System.out.println("display data " + module.getDisplayData().getTotalPrice()); }
                    case "serial" -> {
                        job = "startSerial";
                        try {
                            module.startSerial(new SerialConfig(9600));
                            System.out.println("serial started");
                            module.writeSerialLine("S");
                        } finally {
                            // stopSerial runs whether startSerial or the write fails; the tests
                            // show it stays quiet when the port never opened.
                            module.stopSerial();
                        }
                    }
                    case "round" -> System.out.println("rounded " + DecimalRounder.roundTwoDecimals(Float.parseFloat(w[1])));
                    default -> {
                        // The whole untrimmed line goes to the parser so the fixed-width columns
                        // keep their positions; e.g. WGT:  1.250P  4.99 splits to the word WGT:
                        // and so lands here.
                        Optional<ScaleReading> frame = parser.parseLine(line);
                        if (frame.isEmpty()) { System.out.println("frame refused [" + line + "]"); continue; }
                        ScaleReading r = frame.get();
                        // The weight is kept before processRawReading, so a later price command
                        // uses it even when processing is refused.
                        weight = r.netWeight;
                        System.out.println("frame weight " + r.netWeight + " " + parser.displayUnitHint() + " price " + r.unitPrice
                                + " flags " + r.highFlag + "/" + r.midFlag + "/" + r.lowFlag);
                        job = "processRawReading";
                        module.processRawReading(r.netWeight, false, r.unitPrice, "EUR");
                    }
                }
            } catch (IllegalStateException e) {
                // ScaleBlockedException is an IllegalStateException.
                System.out.println(job + " blocked " + e.getClass().getSimpleName() + ": " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("bad line [" + line + "]: " + e);
            }
        }
        module.close();
        // Bounded wait: if neither onComplete nor onError comes within two seconds, main returns
        // anyway.
        completed.await(2, TimeUnit.SECONDS);
    }

    /**
     * Returns the bytes in reverse order, e.g. 01 02 03 becomes 03 02 01; the calibrate command
     * sends this as its answer to a challenge.
     */
    private static byte[] reverse(byte[] b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) r[i] = b[b.length - 1 - i];
        return r;
    }
}
