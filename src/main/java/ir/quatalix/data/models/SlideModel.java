/*
 * Wraps a non-null list of SlideImageModel items and maps it to a list of image URLs through
 * getSlides.
 */
package ir.quatalix.data.models;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SlideModel extends BasePlanModel {
    private List<SlideImageModel> items;

    public SlideModel() {
        // Mask 1 makes the next constructor put a new empty ArrayList in place of the null list.
        this(null, 1, null);
    }

    public SlideModel(List<SlideImageModel> items) {
        // A null list throws here, so items is never null.
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
    }

    // Applies default values for the arguments flagged in mask.
    public SlideModel(List items, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList() : items);
    }

    public final List<SlideImageModel> getItems() {
        return this.items;
    }

    /**
     * Builds a new list on each call, with one URL per item in list order; an empty items list
     * gives an empty result.
     */
    public final List<String> getSlides() {
        List<String> slides = new ArrayList<>();
        for (SlideImageModel item : this.items) {
            slides.add(item.getImageUrl());
        }
        return slides;
    }

    public final void setItems(List<SlideImageModel> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }
}
