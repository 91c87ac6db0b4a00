// Backend stand-in: replaces the real server, which can't be had; the user's messages and their read marks.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * messages, messages/unread-count and messages/read, for a signed-in user. Every user gets the
 * seed's messages; what each has read is kept per user as the newest message marked read.
 */
final class MessageEndpoints {
    /** Newest first; messages sent at the same instant by id, the higher first. */
    private static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparing((JsonObject message) -> Instant.parse(message.get("createdAt").getAsString()))
            .thenComparing(message -> message.get("id").getAsString())
            .reversed();

    private final Store store;
    private final List<JsonObject> messages = new ArrayList<>();
    /** userId → the newest message marked read */
    private final Map<String, JsonObject> readUpTo = new HashMap<>();

    MessageEndpoints(Store store) {
        this.store = store;
        for (JsonElement element : store.seedArray("messages")) messages.add(element.getAsJsonObject());
        messages.sort(NEWEST_FIRST);
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", "messages", this::page);
        routes.add("GET", "messages/unread-count", this::unreadCount);
        routes.add("POST", "messages/read", this::markRead);
    }

    private boolean isRead(Store.User user, JsonObject message) {
        JsonObject mark = readUpTo.get(user.userId);
        return mark != null && NEWEST_FIRST.compare(message, mark) >= 0;
    }

    private int unread(Store.User user) {
        return (int) messages.stream().filter(message -> !isRead(user, message)).count();
    }

    /**
     * MessagePageDto: up to limit messages older than (before, beforeId), newest first, each with
     * isRead for this user; unreadCount counts all of them.
     */
    private Reply page(Call call) {
        Store.User user = store.authenticate(call);
        int limit = call.queryInt("limit", true);
        String before = call.query.get("before");
        JsonObject cursor = null;
        if (before != null && !before.isEmpty()) {
            cursor = new JsonObject();
            cursor.addProperty("createdAt", before);
            cursor.addProperty("id", call.query.getOrDefault("beforeId", ""));
        }
        JsonArray items = new JsonArray();
        for (JsonObject message : messages) {
            if (items.size() == limit) break;
            if (cursor != null && NEWEST_FIRST.compare(message, cursor) <= 0) continue;
            JsonObject item = message.deepCopy();
            item.addProperty("isRead", isRead(user, message));
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("unreadCount", unread(user));
        return Reply.ok(page);
    }

    /** UnreadCountDto; there are no support threads here, so contactUnread stays 0. */
    private JsonObject counts(Store.User user) {
        JsonObject counts = new JsonObject();
        counts.addProperty("personalUnread", unread(user));
        counts.addProperty("contactUnread", 0);
        return counts;
    }

    private Reply unreadCount(Call call) {
        return Reply.ok(counts(store.authenticate(call)));
    }

    /** MarkReadRequest: that message and every older one count as read; a mark never moves back. */
    private Reply markRead(Call call) {
        Store.User user = store.authenticate(call);
        String upTo = Call.string(call.json(), "upTo", true);
        JsonObject message = messages.stream().filter(candidate -> candidate.get("id").getAsString().equals(upTo))
                .findFirst().orElseThrow(StubError::notFound);
        JsonObject mark = readUpTo.get(user.userId);
        if (mark == null || NEWEST_FIRST.compare(message, mark) < 0) readUpTo.put(user.userId, message);
        return Reply.ok(counts(user));
    }
}
