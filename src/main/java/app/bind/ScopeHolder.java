package app.bind;

public final class ScopeHolder implements bb.a_2, bb.e_2, db.a_2 {
    public final ScopeHolder self;
    public final eb.d_2 helperProvider;
    public final AppComponent component;

    /**
     * The helper provider is created once per holder, so each holder wraps its own
     * HifzTopicsContent.
     */
    public ScopeHolder(AppComponent component) {
        this.self = this;
        this.component = component;
        this.helperProvider = eb.b_2.a(new HifzTopicsContent());
    }
}
