package injection;

/**
 * Adds no members of its own; every method comes from oc.a_2.
 */
public interface Provider2 extends oc.a_2 {
}
