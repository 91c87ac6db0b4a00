package app.bind;

import app.challenge.ChallengeEntryPoint;
import app.dispatch.HashUtils;
import app.faraj.FarajEntryPoint;
import app.alriren.AppEntryPoint;
import app.notifications.ReminderEntryPoint;
import app.plans.reminder.ReminderBindings;

/**
 * Holds one provider per index from 0 to 43, all created once in the constructor.
 */
public final class AppComponent implements bb.c_2, bb.h_2, db.a_2, FeatureGraph, ReminderBindings, ReminderEntryPoint, ChallengeEntryPoint, charity.AppEntryPoint, FarajEntryPoint, AppEntryPoint {
    public final AppComponent self;
    public final b7.j handle;
    public final eb.d_2 provider2;
    public final eb.d_2 provider3;
    public final eb.d_2 provider1;
    public final eb.d_2 provider4;
    public final eb.d_2 provider5;
    public final eb.d_2 provider11;
    public final eb.d_2 provider14;
    public final eb.d_2 provider13;
    public final eb.d_2 provider15;
    public final eb.d_2 provider17;
    public final eb.d_2 provider18;
    public final eb.d_2 provider19;
    public final eb.d_2 provider20;
    public final eb.a_2 provider9;
    public final eb.d_2 provider21;
    public final eb.a_2 provider7;
    public final eb.a_2 provider8;
    public final eb.d_2 provider22;
    public final eb.d_2 provider16;
    public final eb.d_2 provider12;
    public final eb.d_2 provider10;
    public final eb.a_2 provider6;
    public final eb.d_2 provider23;
    public final eb.d_2 provider0;
    public final eb.d_2 provider24;
    public final eb.d_2 provider25;
    public final eb.d_2 provider26;
    public final eb.d_2 provider27;
    public final eb.d_2 provider29;
    public final eb.d_2 provider28;
    public final eb.d_2 provider30;
    public final eb.d_2 provider31;
    public final eb.d_2 provider32;
    public final eb.d_2 provider33;
    public final eb.d_2 provider34;
    public final eb.d_2 provider35;
    public final eb.d_2 provider36;
    public final eb.d_2 provider37;
    public final eb.d_2 provider38;
    public final eb.d_2 provider39;
    public final eb.d_2 provider40;
    public final eb.d_2 provider41;
    public final eb.d_2 provider42;
    public final eb.d_2 provider43;

    /**
     * Providers are created in dependency order, not index order. For example, provider0 is
     * created only after provider23.
     */
    public AppComponent(b7.j handle) {
        this.self = this;
        this.handle = handle;
        // The number passed with this matches the field's suffix. Keep them in step when adding or
        // moving a provider.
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
        // provider9, provider7 and provider8 start as bare eb.a_2 instances. This lets providers
        // built before their factories are attached already hold references to them.
        this.provider9 = new eb.a_2();
        this.provider21 = HashUtils.provider(this, 21);
        this.provider7 = new eb.a_2();
        this.provider8 = new eb.a_2();
        this.provider22 = HashUtils.provider(this, 22);
        this.provider16 = HashUtils.provider(this, 16);
        this.provider12 = HashUtils.provider(this, 12);
        this.provider10 = HashUtils.provider(this, 10);
        // Each eb.a_2.a call must come after its target field is set. provider6 is only created on
        // the next lines, so linking it any earlier would pass null.
        eb.a_2.a(this.provider9, eb.b_2.a(new ProviderFactory2(this, 9)));
        eb.a_2.a(this.provider8, eb.b_2.a(new ProviderFactory2(this, 8)));
        this.provider6 = new eb.a_2();
        eb.a_2.a(this.provider7, eb.b_2.a(new ProviderFactory2(this, 7)));
        eb.a_2.a(this.provider6, eb.b_2.a(new ProviderFactory2(this, 6)));
        // provider23 takes its factory directly, without an eb.a_2 placeholder, because nothing
        // above refers to it.
        this.provider23 = eb.b_2.a(new ProviderFactory2(this, 23));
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
