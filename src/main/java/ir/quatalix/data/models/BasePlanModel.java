/*
 * Common Serializable base type with no members; MessageModel extends it.
 */
package ir.quatalix.data.models;

import java.io.Serializable;

public class BasePlanModel implements Serializable {

}
