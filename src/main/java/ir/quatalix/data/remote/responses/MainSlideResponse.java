/*
 * Wraps a list of slide items and turns them into a SlideModel of SlideImageModel entries, keeping
 * the list order.
 */
package ir.quatalix.data.remote.responses;

import ir.quatalix.data.models.ActionModel;
import ir.quatalix.data.models.SlideImageModel;
import ir.quatalix.data.models.SlideModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MainSlideResponse {

    private List<MainSlideItemResponse> slides;

    /**
     * Starts with an empty list, so toSlideModel returns an empty SlideModel instead of failing;
     * after setSlides(null) the iterator call would throw.
     */
    public MainSlideResponse() {
        this(new ArrayList<>());
    }

    public MainSlideResponse(List<MainSlideItemResponse> slides) {
        this.slides = slides;
    }

    public final List<MainSlideItemResponse> getSlides() {
        return this.slides;
    }

    public final void setSlides(List<MainSlideItemResponse> slides) {
        this.slides = slides;
    }

    public final SlideModel toSlideModel() {
        List<SlideImageModel> list = new ArrayList<>();
        Iterator<MainSlideItemResponse> iterator = this.slides.iterator();
        while(iterator.hasNext()) {
            MainSlideItemResponse response = iterator.next();
            String imageLink = response.getImageLink();
            // Null image link, title and link each become an empty string, so the slide model
            // always gets non-null strings for them.
            if (imageLink == null) {
                imageLink = "";
            }

            String title = response.getTitle();
            if (title == null) {
                title = "";
            }

            String link = response.getLink();
            if (link == null) {
                link = "";
            }

            // The ActionModel receives the raw title, which can still be null, while the slide
            // itself gets the title with null replaced by an empty string.
            list.add(new SlideImageModel(imageLink, title, new ActionModel(link, response.getTitle()), response.getOrdinal()));
        }

        return new SlideModel(list);
    }
}
