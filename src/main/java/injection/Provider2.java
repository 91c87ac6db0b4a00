package injection;

/**
 * Adds no members of its own; every method comes from Provider.
 */
public interface Provider2 extends javax.inject.Provider {
}
