/*
 * A BaseResponse whose value is a Long, with no members of its own.
 */
package ir.quatalix.data.remote.responses;

public class AddWishResponse extends BaseResponse<Long> {
}
