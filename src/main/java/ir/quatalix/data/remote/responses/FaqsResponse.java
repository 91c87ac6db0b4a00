/*
 * A paged list whose items are FaqModel objects directly, with no conversion step.
 */
package ir.quatalix.data.remote.responses;

import ir.quatalix.data.models.FaqModel;

public final class FaqsResponse extends BaseListResponseWrapper<FaqModel> {
}
