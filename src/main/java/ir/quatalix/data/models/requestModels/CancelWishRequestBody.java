/*
 * Has no fields, so every instance carries no data and serves only as an empty body type.
 */
package ir.quatalix.data.models.requestModels;

public final class CancelWishRequestBody {
}
