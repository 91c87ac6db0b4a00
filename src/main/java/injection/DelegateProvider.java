/*
 * Forwards get to a provider that is assigned later, once, through setDelegate. Calling get before
 * that, or calling setDelegate a second time, throws IllegalStateException; passing null leaves it
 * unassigned.
 */
package injection;

public final class DelegateProvider implements Provider2 {
  public Provider2 delegate;

  public static void setDelegate(DelegateProvider delegateProvider, Provider2 delegate) {
    if (delegateProvider.delegate != null) {
      throw new IllegalStateException();
    }
    delegateProvider.delegate = delegate;
  }

  @Override
  public final Object get() {
    javax.inject.Provider current = delegate;
    if (current == null) {
      throw new IllegalStateException();
    }
    return current.get();
  }
}
