/*
 * A paged list of ChantResponse entries that can be converted to LibraryItemModel objects.
 */
package ir.quatalix.data.remote.responses;

import ir.quatalix.data.models.LibraryItemModel;

import java.util.ArrayList;
import java.util.List;

public final class ChantsResponse extends BaseListResponseWrapper<ChantResponse>{

    /**
     * Keeps item order and makes one model per entry; an empty page gives an empty list, and a
     * null items list throws NullPointerException in the loop.
     */
    public final List<LibraryItemModel> toLibraryList() {
        List<LibraryItemModel> list = new ArrayList<>();
        for (ChantResponse response : this.getItems()) {
            list.add(new LibraryItemModel(response.getId(), response.getTitle(), response.getImageLink(), response.getHasContent(), response.getHasVoice()));
        }
        return list;
    }
}
