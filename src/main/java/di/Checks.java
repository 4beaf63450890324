package di;

public final class Checks {
  private Checks() {
  }

  /**
   * Returns reference unchanged, or throws NullPointerException with errorMessage when it is null.
   */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    if (reference == null) {
      throw new NullPointerException(errorMessage);
    }
    return reference;
  }
}
