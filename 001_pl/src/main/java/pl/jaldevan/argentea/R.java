package pl.jaldevan.argentea;

public final class R {

  private R() {
  }

}
