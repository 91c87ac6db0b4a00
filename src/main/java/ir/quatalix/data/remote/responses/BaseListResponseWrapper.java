/*
 * Adds one page of items, a page index and a total count to the message and success flag of
 * BaseSimpleResponse; ChantsResponse, FaqsResponse, MessagesResponse and MyPlansResponse extend
 * it.
 */
package ir.quatalix.data.remote.responses;

import java.util.ArrayList;
import java.util.List;

public class BaseListResponseWrapper<T> extends BaseSimpleResponse {

    /**
     * Starts as an empty list, so getItems is non-null until setItems is called, though setItems
     * can still store null.
     */
    private List<T> items = new ArrayList<>();

    private int pageIndex;

    private int total;

    public final List<T> getItems() {
        return this.items;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setItems(List<T> items) {
        this.items = items;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setTotal(int total) {
        this.total = total;
    }
}
