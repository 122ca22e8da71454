package pl.jaldevan.transport.intent;

public final class R {
    private R() {}
}
