package pl.jaldevan.client;

public final class R {
    private R() {}
}
