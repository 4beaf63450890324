/*
 * Static provider methods; each call returns a new Dependency instance.
 */
package factories;

public final class DependencyModule {
  private DependencyModule() {
  }

  public static Dependency provideItem() {
    return new Dependency();
  }

  public static Dependency provideOtherItem() {
    return new Dependency();
  }
}
