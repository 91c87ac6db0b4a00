// Backend stand-in: replaces the real server, which can't be had; devices and the user's synced data.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/** devices, devices/{installId}/push, sync/{scope} and namaz; all but devices need a signed-in user. */
final class UserDataEndpoints {
    private static final Pattern SCOPE = Pattern.compile("[a-z0-9_-]{1,40}");
    private static final String NAMAZ = "namaz";

    private final Store store;

    UserDataEndpoints(Store store) {
        this.store = store;
    }

    void register(StubServer.Routes routes) {
        routes.add("POST", "devices", this::registerDevice);
        routes.add("PUT", "devices/{installId}/push", this::updatePush);
        routes.add("DELETE", "devices/{installId}/push", this::deletePush);
        routes.add("GET", "sync/{scope}", this::getSync);
        routes.add("PUT", "sync/{scope}", this::putSync);
        routes.add("PUT", "namaz", this::putNamaz);
    }

    /** DeviceRequest, signed in or not; a device already known keeps its user and push registration. */
    private Reply registerDevice(Call call) {
        Store.User user = call.header("Authorization") == null ? null : store.authenticate(call);
        JsonObject body = call.json();
        String installId = Call.string(body, "installId", true);
        StubServer.Device known = store.devices.get(installId);
        store.devices.put(installId, new StubServer.Device(
                installId,
                user != null ? user.userId : known == null ? null : known.userId(),
                Call.string(body, "platform", false),
                Call.string(body, "appVersion", false),
                Call.string(body, "osVersion", false),
                known == null ? null : known.pushProvider(),
                known == null ? null : known.pushToken(),
                known == null ? null : known.channelEnabled()));
        return Reply.noContent();
    }

    /** A device not registered yet is added with only its id. */
    private Reply updatePush(Call call) {
        Store.User user = store.authenticate(call);
        JsonObject body = call.json();
        String provider = Call.string(body, "provider", true);
        String token = Call.string(body, "token", true);
        boolean channelEnabled = Call.bool(body, "channelEnabled");
        String installId = call.params.get("installId");
        StubServer.Device known = store.devices.get(installId);
        StubServer.Device device = known != null
                ? known
                : new StubServer.Device(installId, user.userId, null, null, null, null, null, null);
        store.devices.put(installId, device.withUser(user.userId).withPush(provider, token, channelEnabled));
        return Reply.noContent();
    }

    private Reply deletePush(Call call) {
        store.authenticate(call);
        StubServer.Device known = store.devices.get(call.params.get("installId"));
        if (known != null) store.devices.put(known.installId(), known.withPush(null, null, null));
        return Reply.noContent();
    }

    private String scope(Call call) {
        String scope = call.params.get("scope");
        if (!SCOPE.matcher(scope).matches()) throw StubError.validation("scope", "invalid");
        return scope;
    }

    /** SyncDto: every item of the scope, sorted by key. */
    private Reply getSync(Call call) {
        Store.User user = store.authenticate(call);
        return Reply.ok(syncDto(store.synced(user, scope(call))));
    }

    /**
     * Stores an item only when its revision is higher than the stored one (a missing key counts
     * as 0, as in the app's SyncRepository); an equal or lower one is stale and left out. The
     * answer is the whole scope, since the app replaces its view with it.
     */
    private Reply putSync(Call call) {
        Store.User user = store.authenticate(call);
        TreeMap<String, Store.SyncEntry> entries = store.synced(user, scope(call));
        String updatedAt = Store.now();
        for (JsonElement element : Call.array(call.json(), "items")) {
            JsonObject item = Call.item(element, "items");
            String key = Call.string(item, "key", true);
            long revision = Call.number(item, "revision");
            JsonElement value = item.has("value") ? item.get("value") : JsonNull.INSTANCE;
            Store.SyncEntry stored = entries.get(key);
            if (revision > (stored == null ? 0 : stored.revision())) {
                entries.put(key, new Store.SyncEntry(value, revision, updatedAt));
            }
        }
        return Reply.ok(syncDto(entries));
    }

    private static JsonObject syncDto(Map<String, Store.SyncEntry> entries) {
        JsonArray items = new JsonArray();
        entries.forEach((key, entry) -> {
            JsonObject item = new JsonObject();
            item.addProperty("key", key);
            item.add("value", entry.value());
            item.addProperty("revision", entry.revision());
            item.addProperty("updatedAt", entry.updatedAt());
            items.add(item);
        });
        JsonObject dto = new JsonObject();
        dto.add("items", items);
        return dto;
    }

    /** NamazPutRequest → NamazDto, with the same newer-revision rule as sync. */
    private Reply putNamaz(Call call) {
        Store.User user = store.authenticate(call);
        TreeMap<String, Store.SyncEntry> entries = store.synced(user, NAMAZ);
        String updatedAt = Store.now();
        for (JsonElement element : Call.array(call.json(), "items")) {
            JsonObject item = Call.item(element, "items");
            String key = Call.string(item, "key", true);
            int value = intField(item, "value");
            int revision = intField(item, "revision");
            Store.SyncEntry stored = entries.get(key);
            if (revision > (stored == null ? 0 : stored.revision())) {
                entries.put(key, new Store.SyncEntry(new JsonPrimitive(value), revision, updatedAt));
            }
        }
        JsonArray items = new JsonArray();
        entries.forEach((key, entry) -> {
            JsonObject item = new JsonObject();
            item.addProperty("key", key);
            item.addProperty("value", entry.value().getAsInt());
            item.addProperty("revision", entry.revision());
            item.addProperty("updatedAt", entry.updatedAt());
            items.add(item);
        });
        JsonObject dto = new JsonObject();
        dto.add("items", items);
        return Reply.ok(dto);
    }

    private static int intField(JsonObject item, String field) {
        long value = Call.number(item, field);
        if (value < Integer.MIN_VALUE || value > Integer.MAX_VALUE) throw StubError.validation(field, "invalid");
        return (int) value;
    }
}
