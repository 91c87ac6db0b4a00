package app.auth;

import c1.b3_2;

import ir.quatalix.app.core.network.SyncDto;
import ir.quatalix.app.core.network.SyncDtoCompanion;
import ir.quatalix.app.core.network.SyncItemDto;
import ir.quatalix.app.core.network.SyncPutItem;
import ir.quatalix.app.core.network.SyncPutRequest;
import ir.quatalix.app.core.network.SyncPutRequestCompanion;
import ir.quatalix.app.navigation.AboutRoute;
import ir.quatalix.app.navigation.CalendarRoute;
import ir.quatalix.app.navigation.CalendarSettingsRoute;
import ir.quatalix.app.navigation.ChannelRoute;
import ir.quatalix.app.navigation.CharityRoute;
import ir.quatalix.app.navigation.CharitySettingsRoute;
import ir.quatalix.app.navigation.ContactTab;
import ir.quatalix.app.navigation.FaqRoute;
import ir.quatalix.app.navigation.FarajRoute;
import ir.quatalix.app.navigation.HifzRoute;
import ir.quatalix.app.navigation.HifzTopicsRoute;
import ir.quatalix.app.navigation.HomeTab;
import ir.quatalix.app.navigation.MainRoute;
import ir.quatalix.app.navigation.MessagesTab;
import ir.quatalix.app.navigation.MyPlansTab;
import ir.quatalix.app.navigation.NamazRoute;
import ir.quatalix.app.navigation.PlansTab;
import ir.quatalix.app.navigation.ProfileRoute;
import ir.quatalix.app.navigation.QuranRoute;
import ir.quatalix.app.navigation.Register1Route;
import ir.quatalix.app.navigation.Register2Route;
import ir.quatalix.app.navigation.SahifehRoute;
import ir.quatalix.app.navigation.SettingsRoute;
import ir.quatalix.app.navigation.SplashRoute;

/** Several no-argument providers in one class; {@link #id} selects the one {@link #invoke()} runs. */
public final class RouteProviders implements ed.a_2 {

    /**
     * Fixed at construction; values 0 to 28 have their own case and any other value falls to
     * SplashRoute.
     */
    public final int id;

    public RouteProviders(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Reordering or inserting cases changes what existing ids produce, so every place
        // constructing with a given number must change together.
        switch (this.id) {
            case 0:
                {
                    SyncDtoCompanion companion = SyncDto.Companion;
                    // Builds ce.c_2 around the SyncItemDto serializer; reading the companion first
                    // initialises SyncDto's class.
                    return new ce.c_2(SyncItemDto.$serializer.INSTANCE, 0);
                }
            case 1:
                {
                    SyncPutRequestCompanion companion = SyncPutRequest.Companion;
                    return new ce.c_2(SyncPutItem.$serializer.INSTANCE, 0);
                }
            case 2:
                {
                    // n1.c_2.a is read only for its class-initialisation side effect; this id
                    // always yields null.
                    b3_2 ignored = n1.c_2.a;
                    return null;
                }
            case 3:
                {
                    b3_2 ignored = n1.e_2.a;
                    return null;
                }
            case 4:
                {
                    // Each call builds a new client, so nothing is shared between invocations of
                    // this id.
                    ge.x_2 client = new ge.x_2(new ge.w_2());
                    return new o6.b_2(client);
                }
            case 5:
                return AboutRoute.createSerializer();
            case 6:
                // Unlike its neighbours, this id comes from c1.b_2.u(null) rather than a route
                // serializer factory.
                return c1.b_2.u(null);
            case 7:
                return CalendarRoute.createSerializer();
            case 8:
                return CalendarSettingsRoute.createSerializer();
            case 9:
                return ChannelRoute.createSerializer();
            case 10:
                return CharityRoute.createSerializer();
            case 11:
                return CharitySettingsRoute.createSerializer();
            case 12:
                return ContactTab.createSerializer();
            case 13:
                return FaqRoute.createSerializer();
            case 14:
                return FarajRoute.createSerializer();
            case 15:
                return HifzRoute.createSerializer();
            case 16:
                return HifzTopicsRoute.createSerializer();
            case 17:
                return HomeTab.createSerializer();
            case 18:
                return MainRoute.createSerializer();
            case 19:
                return MessagesTab.createSerializer();
            case 20:
                return MyPlansTab.createSerializer();
            case 21:
                return NamazRoute.createSerializer();
            case 22:
                return PlansTab.createSerializer();
            case 23:
                return ProfileRoute.createSerializer();
            case 24:
                return QuranRoute.createSerializer();
            case 25:
                return Register1Route.createSerializer();
            case 26:
                return Register2Route.createSerializer();
            case 27:
                return SahifehRoute.createSerializer();
            case 28:
                return SettingsRoute.createSerializer();
            // Also reached for negative or out-of-range ids, so a wrong id yields the splash
            // serializer instead of failing.
            default:
                return SplashRoute.createSerializer();
        }
    }
}
