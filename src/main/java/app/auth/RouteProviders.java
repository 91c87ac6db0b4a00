/*
 * Packs many zero-argument factories into one Function0. The id, set once in the constructor,
 * picks what invoke returns: list serializers for sync payloads, navigation route serializers, an
 * OkHttpClient, a Compose mutable state, or null. Each call runs its branch again, so branches
 * that construct with new or mutableStateOf return a fresh object every time.
 */
package app.auth;

import ir.quatalix.app.core.network.SyncDto;
import ir.quatalix.app.core.network.SyncItemDto;
import ir.quatalix.app.core.network.SyncPutItem;
import ir.quatalix.app.core.network.SyncPutRequest;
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
import ir.quatalix.app.navigation.TermsRoute;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ArrayListSerializer;

import okhttp3.OkHttpClient;

/** Several no-argument providers in one class; {@link #id} selects the one {@link #invoke()} runs. */
public final class RouteProviders implements Function0<Object> {

    /**
     * Fixed at construction; values 0 to 28 and 30 have their own case and any other value falls to
     * SplashRoute.
     */
    public final int id;

    /**
     * Any int is accepted; an id without a case is not rejected and takes the default branch.
     */
    public RouteProviders(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Only id chooses the branch and invoke has no other input, so one instance always returns
        // the same kind of value.
        switch (this.id) {
            // Ids 0 and 1 each wrap one item serializer in an ArrayListSerializer, giving a
            // serializer for a list of SyncItemDto or of SyncPutItem.
            case 0:
                {
                    SyncDto.Companion companion = SyncDto.Companion;
                    // Builds the list serializer around the SyncItemDto serializer; reading the companion first
                    // initialises SyncDto's class.
                    return new ArrayListSerializer(SyncItemDto.Companion.serializer());
                }
            // Same shape as id 0, for the request side of sync; the companion is likewise read
            // first.
            case 1:
                {
                    SyncPutRequest.Companion companion = SyncPutRequest.Companion;
                    return new ArrayListSerializer(SyncPutItem.Companion.serializer());
                }
            case 2:
                {
                    // This id always yields null.
                    return null;
                }
            // Id 3 also returns null, so a caller cannot tell ids 2 and 3 apart by their result.
            case 3:
                {
                    return null;
                }
            // Builds a client from a default Builder, which is equivalent to new OkHttpClient().
            // Each invoke makes a separate client with its own connection pool and dispatcher.
            case 4:
                {
                    OkHttpClient client = new OkHttpClient(new OkHttpClient.Builder());
                    return client;
                }
            // Ids 5 and 7 to 30, except 29, return the result of one route's createSerializer
            // each.
            case 5:
                return AboutRoute.createSerializer();
            // With structuralEqualityPolicy, writing a value that equals the current one by
            // equals() is not reported as a change. The state starts at null, and each invoke
            // creates a new one.
            case 6:
                // Unlike its neighbours, this id comes from mutableStateOf(null) rather than a route
                // serializer factory.
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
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
            // new RouteProviders(29).invoke() matches no case and returns SplashRoute's
            // serializer, as do negative ids and ids of 31 or more.
            case 30:
                return TermsRoute.createSerializer();
            // SplashRoute doubles as the fallback, so an unknown id yields a serializer instead of
            // an exception.
            default:
                return SplashRoute.createSerializer();
        }
    }
}
