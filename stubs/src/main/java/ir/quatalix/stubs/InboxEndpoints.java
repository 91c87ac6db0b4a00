// Backend stand-in: replaces the real server, which can't be had; channel posts, the user's messages, support thread and history.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * channel, messages, messages/unread-count, messages/read, contact (GET and POST), contact/read and
 * me/history. The channel needs no signed-in user; the rest do. Every user sees the seed's messages and
 * starts with the seed's contactThread, to which the messages the user sends are added; what each user
 * has read is kept per user.
 */
final class InboxEndpoints {
    /** Newest first: later createdAt, then the larger id. */
    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparing((JsonObject item) -> Instant.parse(item.get("createdAt").getAsString()))
                    .thenComparing(item -> item.get("id").getAsString())
                    .reversed();

    private final Store store;
    private final List<JsonObject> channel = new ArrayList<>();
    private final List<JsonObject> messages = new ArrayList<>();
    /** user id → ids of the messages that user has read */
    private final Map<String, Set<String>> readMessages = new HashMap<>();
    /** user id → ids of the support replies that user has read */
    private final Map<String, Set<String>> readReplies = new HashMap<>();
    /** user id → the messages that user sent to support, oldest first */
    private final Map<String, List<JsonObject>> sentToSupport = new HashMap<>();

    InboxEndpoints(Store store) {
        this.store = store;
        for (JsonElement post : store.seedArray("channel")) channel.add(post.getAsJsonObject());
        for (JsonElement message : store.seedArray("messages")) messages.add(message.getAsJsonObject());
        channel.sort(NEWEST_FIRST);
        messages.sort(NEWEST_FIRST);
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", "channel", this::channel);
        routes.add("GET", "messages", this::messages);
        routes.add("GET", "messages/unread-count", this::unreadCount);
        routes.add("POST", "messages/read", this::markMessagesRead);
        routes.add("GET", "contact", this::contact);
        routes.add("POST", "contact", this::sendContact);
        routes.add("POST", "contact/read", this::markContactRead);
        routes.add("GET", "me/history", this::history);
    }

    /** ChannelPageDto: up to limit posts, newest first, older than before (a createdAt) when given. */
    private Reply channel(Call call) {
        int limit = limit(call);
        Instant before = instant(call, "before");
        JsonArray items = new JsonArray();
        for (JsonObject post : channel) {
            if (items.size() == limit) break;
            if (before == null || createdAt(post).isBefore(before)) items.add(post);
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        return Reply.ok(page);
    }

    /**
     * MessagePageDto: up to limit messages, newest first, each with the user's isRead. before (a
     * createdAt) and beforeId (the id at that time) leave out that message and everything newer.
     * unreadCount counts all the user's unread messages, not only the page's.
     */
    private Reply messages(Call call) {
        Store.User user = store.authenticate(call);
        int limit = limit(call);
        Instant before = instant(call, "before");
        String beforeId = call.query.get("beforeId");
        Set<String> read = readMessages.computeIfAbsent(user.userId, key -> new HashSet<>());
        JsonArray items = new JsonArray();
        for (JsonObject message : messages) {
            if (items.size() == limit) break;
            if (before != null && !olderThan(message, before, beforeId)) continue;
            JsonObject item = message.deepCopy();
            item.addProperty("isRead", read.contains(message.get("id").getAsString()));
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("unreadCount", unreadMessages(user));
        return Reply.ok(page);
    }

    private Reply unreadCount(Call call) {
        return Reply.ok(counts(store.authenticate(call)));
    }

    /** MarkReadRequest: upTo and every older message become read; the answer is UnreadCountDto. */
    private Reply markMessagesRead(Call call) {
        Store.User user = store.authenticate(call);
        String upTo = Call.string(call.json(), "upTo", true);
        JsonObject last = null;
        for (JsonObject message : messages) if (message.get("id").getAsString().equals(upTo)) last = message;
        if (last == null) throw StubError.validation("upTo", "invalid");
        Set<String> read = readMessages.computeIfAbsent(user.userId, key -> new HashSet<>());
        for (JsonObject message : messages) {
            if (NEWEST_FIRST.compare(message, last) >= 0) read.add(message.get("id").getAsString());
        }
        return Reply.ok(counts(user));
    }

    /** ContactPageDto: the user's thread, newest first, and how many support replies are unread. */
    private Reply contact(Call call) {
        Store.User user = store.authenticate(call);
        List<JsonObject> thread = new ArrayList<>();
        for (JsonElement message : store.seedArray("contactThread")) thread.add(message.getAsJsonObject());
        thread.addAll(sentToSupport.getOrDefault(user.userId, List.of()));
        thread.sort(NEWEST_FIRST);
        JsonArray items = new JsonArray();
        thread.forEach(items::add);
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("unreadReplies", unreadReplies(user));
        return Reply.ok(page);
    }

    /**
     * ContactSendRequest: its text, trimmed (1 to 500 characters), joins the user's thread as a
     * message from the user, made now; the answer is that ContactMessageDto.
     */
    private Reply sendContact(Call call) {
        Store.User user = store.authenticate(call);
        String text = Call.string(call.json(), "text", true).trim();
        if (text.isEmpty() || text.length() > 500) throw StubError.validation("text", "invalid");
        List<JsonObject> sent = sentToSupport.computeIfAbsent(user.userId, key -> new ArrayList<>());
        JsonObject message = new JsonObject();
        message.addProperty("id", "u-" + user.userId + "-" + (sent.size() + 1));
        message.addProperty("text", text);
        message.addProperty("fromSupport", false);
        message.addProperty("createdAt", Instant.now().toString());
        sent.add(message);
        return Reply.ok(message);
    }

    /** Marks every support reply of the thread read; answers ContactReadDto. */
    private Reply markContactRead(Call call) {
        Store.User user = store.authenticate(call);
        Set<String> read = readReplies.computeIfAbsent(user.userId, key -> new HashSet<>());
        for (JsonElement element : store.seedArray("contactThread")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("fromSupport").getAsBoolean()) read.add(message.get("id").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("unreadReplies", unreadReplies(user));
        return Reply.ok(answer);
    }

    /** HistoryDto: the seed's history of the user, or empty lists. */
    private Reply history(Call call) {
        Store.User user = store.authenticate(call);
        JsonObject history = store.seed.getAsJsonObject("history").getAsJsonObject(user.userId);
        if (history != null) return Reply.ok(history);
        JsonObject empty = new JsonObject();
        empty.add("plans", new JsonArray());
        empty.add("groups", new JsonArray());
        return Reply.ok(empty);
    }

    private JsonObject counts(Store.User user) {
        JsonObject counts = new JsonObject();
        counts.addProperty("personalUnread", unreadMessages(user));
        counts.addProperty("contactUnread", unreadReplies(user));
        return counts;
    }

    private int unreadMessages(Store.User user) {
        Set<String> read = readMessages.getOrDefault(user.userId, Set.of());
        int unread = 0;
        for (JsonObject message : messages) if (!read.contains(message.get("id").getAsString())) unread++;
        return unread;
    }

    private int unreadReplies(Store.User user) {
        Set<String> read = readReplies.getOrDefault(user.userId, Set.of());
        int unread = 0;
        for (JsonElement element : store.seedArray("contactThread")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("fromSupport").getAsBoolean() && !read.contains(message.get("id").getAsString())) unread++;
        }
        return unread;
    }

    /** Older than (before, beforeId): an earlier createdAt, or the same one and a smaller id. */
    private static boolean olderThan(JsonObject message, Instant before, String beforeId) {
        int byTime = createdAt(message).compareTo(before);
        if (byTime != 0 || beforeId == null) return byTime < 0;
        return message.get("id").getAsString().compareTo(beforeId) < 0;
    }

    private static Instant createdAt(JsonObject item) {
        return Instant.parse(item.get("createdAt").getAsString());
    }

    /** limit is required and must be 1 to 100. */
    private static int limit(Call call) {
        int limit = call.queryInt("limit", true);
        if (limit < 1 || limit > 100) throw StubError.validation("limit", "invalid");
        return limit;
    }

    private static Instant instant(Call call, String name) {
        String value = call.query.get(name);
        if (value == null || value.isEmpty()) return null;
        try {
            return Instant.parse(value);
        } catch (DateTimeParseException e) {
            throw StubError.validation(name, "invalid");
        }
    }
}
