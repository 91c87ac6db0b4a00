// Backend stand-in: replaces the real server, which can't be had; the About page and the FAQ.
package ir.quatalix.stubs;

/** content/about and faq, from the seed's about and faq; neither needs a signed-in user. */
final class PagesEndpoints {
    private final Store store;

    PagesEndpoints(Store store) {
        this.store = store;
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", "content/about", this::about);
        routes.add("GET", "faq", this::faq);
    }

    /** AboutDto: the seed's about. */
    private Reply about(Call call) {
        return Reply.ok(store.seed.getAsJsonObject("about"));
    }

    /** FaqItemDto list: the seed's faq, in its order. */
    private Reply faq(Call call) {
        return Reply.ok(store.seedArray("faq"));
    }
}
