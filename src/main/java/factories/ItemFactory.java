/*
 * Supplies a Dependency from DependencyModule.provideItem: create hands out one lazily built
 * shared instance, and its get routes through the static provideDependency, which null-checks the
 * module's result.
 */
package factories;

import di.Checks;
import di.InstanceFactory;

public final class ItemFactory implements InstanceFactory<Dependency> {
  public static ItemFactory create() {
    return InstanceHolder.instance;
  }

  public static Dependency provideDependency() {
    Dependency dependency = DependencyModule.provideItem();
    Checks.checkNotNull(dependency, "Cannot return null from a non-@Nullable @"
        + "Provides method");
    return dependency;
  }

  @Override
  public Dependency get() {
    // Nothing is stored here, so every get asks the module again.
    return provideDependency();
  }

  // Holds the single shared instance, created on first access.
  private static final class InstanceHolder {
    private static final ItemFactory instance = new ItemFactory();
  }
}
