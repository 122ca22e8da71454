package pl.jaldevan.nepting;

public final class R {

  private R() {
  }

}
