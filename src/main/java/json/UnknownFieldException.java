/*
 * Exception built from a message, or from an index that is passed with the text "An unknown field
 * for index " to ComposeGroupSync.j.
 */
package json;

import parcel.creators.ComposeGroupSync;

public class UnknownFieldException extends yd.e_2 {
    public UnknownFieldException(int index) {
        super(ComposeGroupSync.j(index, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
