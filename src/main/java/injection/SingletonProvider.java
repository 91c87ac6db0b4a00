/*
 * Caches the first value from a wrapped provider and returns it on every later get. A volatile
 * read serves calls after the first; the first call locks, checks again and then asks the
 * provider.
 */
package injection;

public final class SingletonProvider implements Provider2 {
  public static final Object UNINITIALIZED = new Object();

  public volatile Object instance = UNINITIALIZED;

  public volatile Provider2 provider;

  public SingletonProvider(Provider2 provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      // Double-checked lazy initialisation of the cached instance.
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          Object currentInstance = instance;
          // synchronized is reentrant, so a nested get on the same thread may already have stored
          // a value. A different result then throws, while an identical one is accepted.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentInstance + " & " + result + ". This is likely "
                + "due to a circular dependency.");
          }
          instance = result;
          provider = null;
        }
      }
      return result;
    }
    return result;
  }

  public static Provider2 provider(Provider2 delegate) {
    // An existing SingletonProvider is returned unchanged, so wrapping twice never adds a second
    // cache.
    if (delegate instanceof SingletonProvider) {
      return delegate;
    }
    return new SingletonProvider(delegate);
  }
}
