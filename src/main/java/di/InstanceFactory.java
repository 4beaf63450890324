package di;

/**
 * Gives an instance of T on each call to get().
 */
public interface InstanceFactory<T> {
  T get();
}
