/*
 * Holds the application-wide dependency graph as numbered provider fields, and each provider
 * receives this same component. Most come from HashUtils.provider(this, n). provider6 to provider9
 * are DelegateFactory placeholders, later linked to DoubleCheck-wrapped ProviderFactory2(this, n)
 * factories. provider23 is wrapped in DoubleCheck directly. Because every provider holds this
 * component, the constructor must create and link all of them before any is asked for a value. The
 * class also serves as the charity and faraj entry points.
 */
package app.bind;

import app.dispatch.HashUtils;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class AppComponent implements charity.CharityEntryPoint, app.faraj.FarajEntryPoint {
    /**
     * Points back at this instance and is the first field set.
     */
    public final AppComponent self;
    /**
     * The application-context module given at construction and kept unchanged.
     */
    public final ApplicationContextModule handle;
    public final Provider<Object> provider2;
    public final Provider<Object> provider3;
    public final Provider<Object> provider1;
    public final Provider<Object> provider4;
    public final Provider<Object> provider5;
    public final Provider<Object> provider11;
    public final Provider<Object> provider14;
    public final Provider<Object> provider13;
    public final Provider<Object> provider15;
    public final Provider<Object> provider17;
    public final Provider<Object> provider18;
    public final Provider<Object> provider19;
    public final Provider<Object> provider20;
    /**
     * One of the four DelegateFactory placeholders (6, 7, 8, 9). The constructor links it to its
     * real factory, so it forwards only after the constructor has run.
     */
    public final DelegateFactory<Object> provider9;
    public final Provider<Object> provider21;
    public final DelegateFactory<Object> provider7;
    public final DelegateFactory<Object> provider8;
    public final Provider<Object> provider22;
    public final Provider<Object> provider16;
    public final Provider<Object> provider12;
    public final Provider<Object> provider10;
    public final DelegateFactory<Object> provider6;
    public final Provider<Object> provider23;
    public final Provider<Object> provider0;
    public final Provider<Object> provider24;
    public final Provider<Object> provider25;
    public final Provider<Object> provider26;
    public final Provider<Object> provider27;
    public final Provider<Object> provider29;
    public final Provider<Object> provider28;
    public final Provider<Object> provider30;
    public final Provider<Object> provider31;
    public final Provider<Object> provider32;
    public final Provider<Object> provider33;
    public final Provider<Object> provider34;
    public final Provider<Object> provider35;
    public final Provider<Object> provider36;
    public final Provider<Object> provider37;
    public final Provider<Object> provider38;
    public final Provider<Object> provider39;
    public final Provider<Object> provider40;
    public final Provider<Object> provider41;
    public final Provider<Object> provider42;
    public final Provider<Object> provider43;

    /**
     * Builds all 44 providers, from index 0 to 43, in the fixed order written here rather than in
     * numeric order. Placeholders are linked in the middle of this order, and the plain providers
     * follow.
     */
    public AppComponent(ApplicationContextModule handle) {
        this.self = this;
        this.handle = handle;
        // Each call passes this component and a binding index. The index, which always equals the
        // number in the field's name, selects the binding the provider serves.
        this.provider2 = HashUtils.provider(this, 2);
        this.provider3 = HashUtils.provider(this, 3);
        this.provider1 = HashUtils.provider(this, 1);
        this.provider4 = HashUtils.provider(this, 4);
        this.provider5 = HashUtils.provider(this, 5);
        this.provider11 = HashUtils.provider(this, 11);
        this.provider14 = HashUtils.provider(this, 14);
        this.provider13 = HashUtils.provider(this, 13);
        this.provider15 = HashUtils.provider(this, 15);
        this.provider17 = HashUtils.provider(this, 17);
        this.provider18 = HashUtils.provider(this, 18);
        this.provider19 = HashUtils.provider(this, 19);
        this.provider20 = HashUtils.provider(this, 20);
        // provider9, provider7 and provider8 start as bare DelegateFactory instances. This lets providers
        // built before their factories are attached already hold references to them.
        this.provider9 = new DelegateFactory<>();
        this.provider21 = HashUtils.provider(this, 21);
        this.provider7 = new DelegateFactory<>();
        this.provider8 = new DelegateFactory<>();
        this.provider22 = HashUtils.provider(this, 22);
        this.provider16 = HashUtils.provider(this, 16);
        this.provider12 = HashUtils.provider(this, 12);
        this.provider10 = HashUtils.provider(this, 10);
        // Each setDelegate call must come after its target field is set. provider6 is only created on
        // the next lines, so linking it any earlier would pass null.
        DelegateFactory.setDelegate(this.provider9, DoubleCheck.provider(new ProviderFactory2(this, 9)));
        DelegateFactory.setDelegate(this.provider8, DoubleCheck.provider(new ProviderFactory2(this, 8)));
        this.provider6 = new DelegateFactory<>();
        DelegateFactory.setDelegate(this.provider7, DoubleCheck.provider(new ProviderFactory2(this, 7)));
        DelegateFactory.setDelegate(this.provider6, DoubleCheck.provider(new ProviderFactory2(this, 6)));
        // provider23 takes its factory directly, without a DelegateFactory placeholder, because nothing
        // above refers to it.
        this.provider23 = DoubleCheck.provider(new ProviderFactory2(this, 23));
        // From here on, every DelegateFactory field already has its delegate. provider0 and
        // provider24 to provider43 are created after that point and need no linking.
        this.provider0 = HashUtils.provider(this, 0);
        this.provider24 = HashUtils.provider(this, 24);
        this.provider25 = HashUtils.provider(this, 25);
        this.provider26 = HashUtils.provider(this, 26);
        this.provider27 = HashUtils.provider(this, 27);
        this.provider29 = HashUtils.provider(this, 29);
        this.provider28 = HashUtils.provider(this, 28);
        this.provider30 = HashUtils.provider(this, 30);
        this.provider31 = HashUtils.provider(this, 31);
        this.provider32 = HashUtils.provider(this, 32);
        this.provider33 = HashUtils.provider(this, 33);
        this.provider34 = HashUtils.provider(this, 34);
        this.provider35 = HashUtils.provider(this, 35);
        this.provider36 = HashUtils.provider(this, 36);
        this.provider37 = HashUtils.provider(this, 37);
        this.provider38 = HashUtils.provider(this, 38);
        this.provider39 = HashUtils.provider(this, 39);
        this.provider40 = HashUtils.provider(this, 40);
        this.provider41 = HashUtils.provider(this, 41);
        this.provider42 = HashUtils.provider(this, 42);
        this.provider43 = HashUtils.provider(this, 43);
    }
}
