/*
 * Checks that a ScaleLegalModule without a valid signature initialises, reports itself uncertified
 * in its startup log, and refuses its gated jobs with ScaleBlockedException. The cases cover a
 * plain build, signature-only mode set by a system property, a signature for code outside a jar, a
 * failing digest, and the module loaded from a freshly built jar with a signature file its
 * embedded key rejects. Further cases show the display stream completing on close and the serial
 * gate being checked before the provider is called.
 */
package com.welvefen.balance;

import static org.junit.Assert.*;

import com.welvefen.balance.calibration.impl.SessionCalibrator;
import com.welvefen.balance.exception.ScaleBlockedException;
import com.welvefen.balance.model.LegalDisplayData;
import com.welvefen.balance.security.ClassCodeDigest;
import com.welvefen.balance.security.RsaSignatureVerifier;
import com.welvefen.balance.security.SecurityConstants;
import com.welvefen.balance.serial.SerialConfig;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Flow;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import org.junit.Test;

/** Unsigned, as every build here is: the module stays uncertified and its gated jobs are blocked. */
public class ScaleLegalModuleTest {

    private static ScaleLegalModule initialized() {
        ScaleLegalModule m = new ScaleLegalModule();
        m.init();
        return m;
    }

    /**
     * Passes only on a ScaleBlockedException whose message says not certified; any other exception
     * escapes and fails the calling test.
     */
    private static void assertBlocked(Runnable job) {
        try {
            job.run();
            fail("not blocked");
        } catch (ScaleBlockedException e) {
            assertTrue(e.getMessage().contains("not certified"));
        }
    }

    @Test
    public void initLeavesUnsignedModuleUncertifiedAndLogsIt() {
        ScaleLegalModule m = initialized();
        assertFalse(m.isCertified());
        // The checksum is 64 upper-case hex characters, and the log embeds that same value in its
        // first fields.
        assertTrue(m.getChecksum().matches("[0-9A-F]{64}"));
        String log = m.generateStartupLog();
        assertTrue(log, log.startsWith("{\"event\":\"scaleversion\",\"version\":\"1.0.0-dev\",\"checksum\":\"" + m.getChecksum() + "\""));
        assertTrue(log, log.contains("\"certified\":false,\"signatureVerified\":false,\"signatureOnlyMode\":false,\"timestamp\":\""));
    }

    @Test
    public void gateReportsMissingInitBeforeCertification() {
        // Without init the gate must throw a plain IllegalStateException about initialisation, not
        // the certification refusal, so the init check comes first.
        try {
            new ScaleLegalModule().calculateTotal(1, 1);
            fail();
        } catch (IllegalStateException e) {
            assertFalse(e instanceof ScaleBlockedException);
            assertTrue(e.getMessage().contains("not initialized"));
        }
    }

    @Test
    public void gateStaysClosedInSignatureOnlyMode() {
        System.setProperty("welvefen.cert.signatureOnly", "true");
        try {
            ScaleLegalModule m = initialized();
            assertFalse(m.isCertified());
            assertTrue(m.generateStartupLog().contains("\"signatureOnlyMode\":true"));
            assertBlocked(() -> m.calculateTotal(1, 1));
        } finally {
            // Cleared in finally so the property cannot leak into other tests in the same JVM.
            System.clearProperty("welvefen.cert.signatureOnly");
        }
    }

    @Test
    public void gateStaysClosedForSignatureOutsideJarAndForFailingDigest() {
        // A signature is present, but the code is not in a jar, so nothing is verified.
        ScaleLegalModule m = new ScaleLegalModule(new ClassCodeDigest(ScaleLegalModule.class), new SessionCalibrator(),
                () -> new byte[256], new RsaSignatureVerifier());
        m.init();
        assertFalse(m.isCertified());
        // A digest source that throws leaves the checksum empty and the module blocked, while init
        // itself still returns.
        ScaleLegalModule broken = new ScaleLegalModule(() -> { throw new Exception("unreadable"); }, new SessionCalibrator());
        broken.init();
        assertEquals("", broken.getChecksum());
        assertBlocked(() -> broken.processRawReading(1, true, 1, "EUR"));
    }

    @Test
    public void gateStaysClosedForJarWithForeignSignature() throws Exception {
        // The module run from a jar with a <jar>.sig that the embedded key does not verify.
        Path classes = Paths.get(ScaleLegalModule.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path jar = Files.createTempDirectory("balance").resolve("balance.jar");
        // Copies every regular file under the compiled classes directory into a jar, with entry
        // names using forward slashes whatever the host separator.
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                out.putNextEntry(new ZipEntry(classes.relativize(f).toString().replace('\\', '/')));
                Files.copy(f, out);
            }
        }
        // The signature file sits beside the jar, named after the jar plus .sig.
        Files.write(Paths.get(jar + ".sig"), new byte[256]);
        // With the platform class loader as parent the test classpath is left out, so
        // ScaleLegalModule is loaded from the jar as a distinct class and can only be reached
        // through reflection.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{jar.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
            Object m = loader.loadClass(ScaleLegalModule.class.getName()).getConstructor().newInstance();
            m.getClass().getMethod("init").invoke(m);
            assertEquals(false, m.getClass().getMethod("isCertified").invoke(m));
            String log = (String) m.getClass().getMethod("generateStartupLog").invoke(m);
            assertTrue(log, log.contains("\"signatureVerified\":false"));
        }
        // Confirms outside the module that the embedded public key does not verify this signature
        // over the jar's bytes.
        assertFalse(new RsaSignatureVerifier().verify(new RsaSignatureVerifier().decodePublicKey(SecurityConstants.PUBLIC_KEY_BASE64),
                Files.readAllBytes(jar), new byte[256]));
    }

    @Test
    public void processRawReadingIsBlockedAndPublishesNothing() throws Exception {
        ScaleLegalModule m = initialized();
        List<LegalDisplayData> seen = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        m.getDisplayDataStream().subscribe(new Flow.Subscriber<LegalDisplayData>() {
            public void onSubscribe(Flow.Subscription s) { s.request(Long.MAX_VALUE); }
            public void onNext(LegalDisplayData d) { seen.add(d); }
            public void onError(Throwable t) { }
            public void onComplete() { done.countDown(); }
        });
        assertBlocked(() -> m.processRawReading(1.25f, true, 2.5f, "EUR"));
        m.close();
        // Waiting for onComplete after close means any item published for the reading would
        // already have reached the subscriber before seen is checked.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(seen.isEmpty());
    }

    @Test
    public void getDisplayDataIsBlocked() {
        ScaleLegalModule m = initialized();
        assertBlocked(m::getDisplayData);
    }

    @Test
    public void displayStreamSubscribesAndCloseCompletesIt() throws Exception {
        ScaleLegalModule m = new ScaleLegalModule();
        // completed needs two completions: the first subscription's at close, and the late
        // subscription's after it.
        CountDownLatch subscribed = new CountDownLatch(1), completed = new CountDownLatch(2);
        Flow.Subscriber<LegalDisplayData> s = new Flow.Subscriber<>() {
            // This subscriber never requests items; it only needs the subscription and completion
            // signals.
            public void onSubscribe(Flow.Subscription sub) { subscribed.countDown(); }
            public void onNext(LegalDisplayData d) { }
            public void onError(Throwable t) { }
            public void onComplete() { completed.countDown(); }
        };
        m.getDisplayDataStream().subscribe(s);
        assertTrue(subscribed.await(5, TimeUnit.SECONDS));
        m.close();
        m.getDisplayDataStream().subscribe(s); // a late subscriber is completed at once
        assertTrue(completed.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void serialStartIsBlockedBeforeThePortOpensAndStopAndWriteAreQuiet() {
        ScaleLegalModule m = initialized();
        AtomicInteger opened = new AtomicInteger();
        // The provider counts calls and fails if opened, so opened stays 0 only when the gate
        // refuses before open.
        m.setSerialPortProvider(cfg -> { opened.incrementAndGet(); throw new AssertionError("opened"); });
        // Writes before any start do not throw.
        m.writeSerialLine("S");
        m.writeSerial(new byte[]{1});
        assertBlocked(() -> m.startSerial(new SerialConfig(9600)));
        m.stopSerial();
        assertEquals(0, opened.get());
    }
}
