// Backend stand-in: replaces the real server, which can't be had; the older app's slides, chants, news, FAQ and messages.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * private/mobile/sliders/main, chants[/{chantId}], news, faqs, messages/contact-us, user-messages
 * and user-messages/{id}/read, user/fcm, and public/mobile/user/invite, as the older app's
 * GeneralApi and UserApi call them. Slides, chants, news, FAQ and the users' messages come from the
 * seed's legacyContent; read marks, messages to support, push tokens and invitations are kept per
 * user. Lists come newest first (by createdOn) and at most PageSize long.
 */
final class LegacyContentEndpoints {
    private final LegacyEndpoints legacy;
    private final JsonObject content;
    /** user id → ids of the messages the user has read */
    final Map<String, Set<Long>> readMessages = new HashMap<>();
    /** user id → what the user wrote to support */
    final Map<String, List<String>> contactMessages = new HashMap<>();
    /** user id → the numbers the user invited */
    final Map<String, List<String>> invitations = new HashMap<>();
    /** user id → the user's push token */
    final Map<String, String> pushTokens = new HashMap<>();

    LegacyContentEndpoints(Store store, LegacyEndpoints legacy) {
        this.legacy = legacy;
        this.content = store.seed.getAsJsonObject("legacyContent");
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", "private/mobile/sliders/main", this::slides);
        routes.add("GET", "private/mobile/chants", this::chants);
        routes.add("GET", "private/mobile/chants/{chantId}", this::chant);
        routes.add("GET", "private/mobile/news", this::news);
        routes.add("GET", "private/mobile/faqs", this::faqs);
        routes.add("POST", "private/mobile/messages/contact-us", this::contactUs);
        routes.add("GET", "private/mobile/user-messages", this::messages);
        routes.add("PUT", "private/mobile/user-messages/{id}/read", this::read);
        routes.add("PUT", "private/mobile/user/fcm", this::fcm);
        routes.add("POST", "public/mobile/user/invite", this::invite);
    }

    private static JsonObject list(JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("pageIndex", 0);
        answer.addProperty("total", items.size());
        answer.addProperty("isSuccess", true);
        return answer;
    }

    /** The seed list's entries, newest createdOn first, at most PageSize of them. */
    private JsonArray newestFirst(String name, Call call) {
        List<JsonObject> entries = new ArrayList<>();
        content.getAsJsonArray(name).forEach(element -> entries.add(element.getAsJsonObject().deepCopy()));
        entries.sort((a, b) -> b.get("createdOn").getAsString().compareTo(a.get("createdOn").getAsString()));
        Integer pageSize = call.queryInt("PageSize", false);
        JsonArray items = new JsonArray();
        for (JsonObject entry : entries) {
            if (pageSize != null && items.size() >= pageSize) break;
            items.add(entry);
        }
        return items;
    }

    /** MainSlideItemResponse list, by ordinal. */
    private Reply slides(Call call) {
        legacy.authenticate(call);
        return Reply.ok(content.getAsJsonArray("slides"));
    }

    /** ChantsResponse: each chant and whether it has a text and a voice. */
    private Reply chants(Call call) {
        legacy.authenticate(call);
        JsonArray items = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("chants")) {
            JsonObject chant = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", chant.get("id"));
            item.add("title", chant.get("title"));
            item.add("imageLink", chant.get("imageLink"));
            item.addProperty("hasContent", !chant.get("content").getAsString().isEmpty());
            item.addProperty("hasVoice", !chant.get("voiceLink").getAsString().isEmpty());
            items.add(item);
        }
        return Reply.ok(list(items));
    }

    /** ChantDetailsResponse. */
    private Reply chant(Call call) {
        legacy.authenticate(call);
        for (JsonElement element : content.getAsJsonArray("chants")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(call.params.get("chantId"))) return Reply.ok(element);
        }
        throw StubError.notFound();
    }

    /** NewsLetterResponse. */
    private Reply news(Call call) {
        legacy.authenticate(call);
        return Reply.ok(list(newestFirst("news", call)));
    }

    /** FaqsResponse. */
    private Reply faqs(Call call) {
        legacy.authenticate(call);
        return Reply.ok(list(content.getAsJsonArray("faqs").deepCopy()));
    }

    /** A message to support; its value is how many the user has sent. A blank one is refused. */
    private Reply contactUs(Call call) {
        Store.User user = legacy.authenticate(call);
        String message = Call.string(call.json(), "message", false);
        if (message == null || message.isBlank()) return LegacyEndpoints.refused("invalid_message");
        List<String> sent = contactMessages.computeIfAbsent(user.userId, id -> new ArrayList<>());
        sent.add(message.trim());
        JsonObject answer = LegacyEndpoints.success(null);
        answer.addProperty("value", sent.size());
        return Reply.ok(answer);
    }

    /** MessagesResponse, each message with the user's read mark. */
    private Reply messages(Call call) {
        Store.User user = legacy.authenticate(call);
        Set<Long> read = readMessages.getOrDefault(user.userId, Set.of());
        JsonArray items = newestFirst("messages", call);
        for (JsonElement element : items) {
            JsonObject message = element.getAsJsonObject();
            message.addProperty("isRead", read.contains(message.get("id").getAsLong()));
        }
        return Reply.ok(list(items));
    }

    /** Marks a message read for the user; an unknown id is refused. */
    private Reply read(Call call) {
        Store.User user = legacy.authenticate(call);
        long id;
        try {
            id = Long.parseLong(call.params.get("id"));
        } catch (NumberFormatException e) {
            return LegacyEndpoints.refused("not_found");
        }
        boolean known = false;
        for (JsonElement element : content.getAsJsonArray("messages")) {
            if (element.getAsJsonObject().get("id").getAsLong() == id) known = true;
        }
        if (!known) return LegacyEndpoints.refused("not_found");
        readMessages.computeIfAbsent(user.userId, key -> new HashSet<>()).add(id);
        JsonObject answer = LegacyEndpoints.success(null);
        answer.addProperty("value", id);
        return Reply.ok(answer);
    }

    /** Keeps the user's push token. */
    private Reply fcm(Call call) {
        Store.User user = legacy.authenticate(call);
        String token = Call.string(call.json(), "fcmToken", false);
        if (token == null || token.isBlank()) return LegacyEndpoints.refused("invalid_token");
        pushTokens.put(user.userId, token);
        return Reply.ok(LegacyEndpoints.success(null));
    }

    /** ResultResponse: an invitation to a phone number other than the user's own. */
    private Reply invite(Call call) {
        Store.User user = legacy.authenticate(call);
        String phone = LegacyEndpoints.phone(call.json());
        JsonObject result;
        if (phone == null || phone.equals(user.phone)) {
            result = LegacyEndpoints.success(null);
            result.addProperty("isSuccess", false);
            result.getAsJsonArray("errors").add("invalid_phone");
        } else {
            invitations.computeIfAbsent(user.userId, id -> new ArrayList<>()).add(phone);
            result = LegacyEndpoints.success(null);
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return Reply.ok(answer);
    }
}
