// Backend stand-in: replaces the real server, which can't be had; plans, registrations, the user's groups and slides.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * plans, plans/{id}, plans/{id}/registration, my-plans, my-plans/{groupId}, my-plans/{groupId}/done
 * and slides. Plans, groups and slides come from the seed's "plans" and "slides"; a group's days run
 * from its start (today plus startOffsetDays) and go to its members in turn. Registrations, their
 * approval and the days marked done are kept per user. The plan lists and slides need no sign-in.
 */
final class PlanEndpoints {
    private static final int NAME_MIN = 2;
    private static final int NAME_MAX = 60;

    /** A registration: editable until graceUntil, then waiting; approved once it has a group. */
    static final class Registration {
        String name;
        String wish;
        final Instant registeredAt;
        Instant graceUntil;
        String groupId;

        Registration(String name, String wish, Instant registeredAt, Instant graceUntil) {
            this.name = name;
            this.wish = wish;
            this.registeredAt = registeredAt;
            this.graceUntil = graceUntil;
        }
    }

    private final Store store;
    private final long graceSeconds;
    private final Map<String, JsonObject> plans = new LinkedHashMap<>();
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();
    /** "userId/planId" → registration */
    final Map<String, Registration> registrations = new HashMap<>();
    /** "userId/groupId" → days marked done */
    final Map<String, TreeSet<Integer>> doneDays = new HashMap<>();

    PlanEndpoints(Store store) {
        this.store = store;
        JsonObject seed = store.seed.getAsJsonObject("plans");
        graceSeconds = seed.get("graceSeconds").getAsLong();
        for (JsonElement element : seed.getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject();
            plans.put(plan.get("id").getAsString(), plan);
        }
        for (JsonElement element : seed.getAsJsonArray("groups")) {
            // Groups are deep-copied because approve appends members to them, while plans are kept
            // as loaded from the seed.
            JsonObject group = element.getAsJsonObject().deepCopy();
            groups.put(group.get("groupId").getAsString(), group);
        }
        for (JsonElement element : seed.getAsJsonArray("registrations")) {
            JsonObject entry = element.getAsJsonObject();
            Instant at = Instant.parse(entry.get("registeredAt").getAsString());
            Registration registration = new Registration(entry.get("name").getAsString(), entry.get("wish").getAsString(), at, at.plusSeconds(graceSeconds));
            registration.groupId = Store.text(entry, "groupId");
            registrations.put(entry.get("userId").getAsString() + "/" + entry.get("planId").getAsString(), registration);
        }
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", "plans", this::plans);
        routes.add("GET", "plans/{id}", this::plan);
        routes.add("GET", "plans/{id}/registration", this::registration);
        routes.add("POST", "plans/{id}/registration", this::registerPlan);
        routes.add("PUT", "plans/{id}/registration", this::updateRegistration);
        routes.add("DELETE", "plans/{id}/registration", this::deleteRegistration);
        routes.add("GET", "my-plans", this::myPlans);
        routes.add("GET", "my-plans/{groupId}", this::group);
        routes.add("PUT", "my-plans/{groupId}/done", this::markDone);
        routes.add("GET", "slides", this::slides);
    }

    /** PlanCardDto of each plan, by orderIndex. */
    private Reply plans(Call call) {
        List<JsonObject> sorted = new ArrayList<>(plans.values());
        sorted.sort((a, b) -> Integer.compare(a.get("orderIndex").getAsInt(), b.get("orderIndex").getAsInt()));
        JsonArray cards = new JsonArray();
        for (JsonObject plan : sorted) cards.add(card(plan));
        return Reply.ok(cards);
    }

    private static JsonObject card(JsonObject plan) {
        JsonObject card = new JsonObject();
        for (String field : new String[] {"id", "title", "color", "iconUrl", "levelTitle", "tag", "shortDescription", "orderIndex"}) {
            if (plan.has(field)) card.add(field, plan.get(field));
        }
        return card;
    }

    /** PlanDetailDto; completedCount counts the users approved into its groups. */
    private Reply plan(Call call) {
        JsonObject plan = plan(call.params.get("id"));
        JsonObject detail = new JsonObject();
        for (String field : new String[] {"id", "title", "color", "iconUrl", "headerMediaType", "headerMediaUrl", "headerCoverUrl", "whyText", "howText", "durationDays", "groupSize"}) {
            if (plan.has(field)) detail.add(field, plan.get(field));
        }
        detail.addProperty("completedCount", registrations.entrySet().stream()
                .filter(entry -> entry.getKey().endsWith("/" + plan.get("id").getAsString()) && entry.getValue().groupId != null)
                .count());
        return Reply.ok(detail);
    }

    private JsonObject plan(String id) {
        JsonObject plan = plans.get(id);
        if (plan == null) throw StubError.notFound();
        return plan;
    }

    /** RegistrationStatusDto; NotRegistered when the user has none. */
    private Reply registration(Call call) {
        Store.User user = store.authenticate(call);
        String planId = plan(call.params.get("id")).get("id").getAsString();
        Registration registration = registrations.get(user.userId + "/" + planId);
        if (registration == null) {
            JsonObject status = new JsonObject();
            status.addProperty("status", "NotRegistered");
            return Reply.ok(status);
        }
        return Reply.ok(status(registration));
    }

    private JsonObject status(Registration registration) {
        JsonObject status = new JsonObject();
        boolean inGrace = Instant.now().isBefore(registration.graceUntil);
        status.addProperty("status", registration.groupId != null ? "Approved" : inGrace ? "GracePeriod" : "PendingApproval");
        status.addProperty("name", registration.name);
        status.addProperty("wish", registration.wish);
        status.addProperty("registeredAt", registration.registeredAt.toString());
        status.addProperty("editableUntil", registration.graceUntil.toString());
        if (registration.groupId != null) {
            status.addProperty("groupId", registration.groupId);
            status.addProperty("startDate", start(groups.get(registration.groupId)).toString());
        }
        return status;
    }

    /** RegistrationRequest: a name of 2 to 60 characters (trimmed) and a wish that is not blank. */
    private static String[] form(Call call) {
        JsonObject body = call.json();
        String name = Call.string(body, "name", true).trim();
        String wish = Call.string(body, "wish", true);
        if (name.length() < NAME_MIN || name.length() > NAME_MAX) throw StubError.validation("name", "length");
        if (wish.isBlank()) throw StubError.validation("wish", "required");
        return new String[] {name, wish};
    }

    private Reply registerPlan(Call call) {
        Store.User user = store.authenticate(call);
        String key = user.userId + "/" + plan(call.params.get("id")).get("id").getAsString();
        if (registrations.containsKey(key)) throw new StubError(409, "already_registered");
        String[] form = form(call);
        Instant now = Instant.now();
        Registration registration = new Registration(form[0], form[1], now, now.plusSeconds(graceSeconds));
        registrations.put(key, registration);
        return Reply.ok(status(registration));
    }

    /** The user's registration while it can still change; grace_period_over once the grace period ends. */
    private Registration editable(Call call, Store.User user) {
        Registration registration = registrations.get(user.userId + "/" + plan(call.params.get("id")).get("id").getAsString());
        if (registration == null) throw StubError.notFound();
        if (!Instant.now().isBefore(registration.graceUntil)) throw new StubError(403, "grace_period_over");
        return registration;
    }

    private Reply updateRegistration(Call call) {
        Store.User user = store.authenticate(call);
        Registration registration = editable(call, user);
        String[] form = form(call);
        registration.name = form[0];
        registration.wish = form[1];
        return Reply.ok(status(registration));
    }

    private Reply deleteRegistration(Call call) {
        Store.User user = store.authenticate(call);
        editable(call, user);
        registrations.remove(user.userId + "/" + call.params.get("id"));
        return Reply.noContent();
    }

    private static LocalDate start(JsonObject group) {
        // Start dates are recomputed from the clock on every call, so a seeded group keeps the
        // same offset from today however long the stub runs; with startOffsetDays -3 the group is
        // always on day 4 (DAYS.between gives 3, plus 1).
        return LocalDate.now().plusDays(group.get("startOffsetDays").getAsLong());
    }

    private int duration(JsonObject group) {
        return plans.get(group.get("planId").getAsString()).get("durationDays").getAsInt();
    }

    /** The member a day is dedicated to: the members in turn, from row 1. */
    private static JsonObject memberOf(JsonObject group, int day) {
        JsonArray members = group.getAsJsonArray("members");
        // Members take the days in turn: with 3 members, days 1, 4 and 7 go to the first, and day
        // 5 to the second, since (5 - 1) % 3 is 1.
        return members.get((day - 1) % members.size()).getAsJsonObject();
    }

    /** MyPlanDto of each group the user is approved into; day and today only while the group runs. */
    private Reply myPlans(Call call) {
        Store.User user = store.authenticate(call);
        JsonArray answer = new JsonArray();
        registrations.forEach((key, registration) -> {
            if (!key.startsWith(user.userId + "/") || registration.groupId == null) return;
            JsonObject group = groups.get(registration.groupId);
            JsonObject dto = groupHead(group);
            int duration = duration(group);
            long day = ChronoUnit.DAYS.between(start(group), LocalDate.now()) + 1;
            dto.addProperty("state", day < 1 ? "Upcoming" : day > duration ? "Finished" : "Active");
            if (day >= 1 && day <= duration) {
                dto.addProperty("day", day);
                JsonObject member = memberOf(group, (int) day);
                JsonObject today = new JsonObject();
                today.add("name", member.get("name"));
                today.add("wish", member.get("wish"));
                dto.add("today", today);
            }
            answer.add(dto);
        });
        return Reply.ok(answer);
    }

    private JsonObject groupHead(JsonObject group) {
        JsonObject dto = new JsonObject();
        int duration = duration(group);
        dto.add("groupId", group.get("groupId"));
        dto.add("groupNumber", group.get("groupNumber"));
        dto.add("plan", card(plans.get(group.get("planId").getAsString())));
        dto.addProperty("startDate", start(group).toString());
        dto.addProperty("endDate", start(group).plusDays(duration - 1).toString());
        dto.addProperty("durationDays", duration);
        return dto;
    }

    /** The group, for a user approved into it; not_participant for anyone else. */
    private JsonObject memberGroup(Call call, Store.User user) {
        String groupId = call.params.get("groupId");
        JsonObject group = groups.get(groupId);
        if (group == null) throw StubError.notFound();
        boolean member = registrations.entrySet().stream()
                .anyMatch(entry -> entry.getKey().startsWith(user.userId + "/") && groupId.equals(entry.getValue().groupId));
        if (!member) throw new StubError(403, "not_participant");
        return group;
    }

    /** GroupDetailDto with every day of the plan and the days this user marked done. */
    private Reply group(Call call) {
        Store.User user = store.authenticate(call);
        JsonObject group = memberGroup(call, user);
        JsonObject dto = groupHead(group);
        if (group.has("actionTitle")) dto.add("actionTitle", group.get("actionTitle"));
        if (group.has("actionLink")) dto.add("actionLink", group.get("actionLink"));
        dto.add("members", group.get("members"));
        JsonArray days = new JsonArray();
        for (int day = 1; day <= duration(group); day++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("day", day);
            entry.addProperty("date", start(group).plusDays(day - 1).toString());
            entry.add("memberId", memberOf(group, day).get("row"));
            days.add(entry);
        }
        dto.add("days", days);
        JsonArray done = new JsonArray();
        doneDays.getOrDefault(user.userId + "/" + group.get("groupId").getAsString(), new TreeSet<>()).forEach(done::add);
        dto.add("doneDays", done);
        return Reply.ok(dto);
    }

    /** DoneDaysRequest: the whole set of days done, each within the plan's days. */
    private Reply markDone(Call call) {
        Store.User user = store.authenticate(call);
        JsonObject group = memberGroup(call, user);
        TreeSet<Integer> days = new TreeSet<>();
        for (JsonElement element : Call.array(call.json(), "days")) {
            if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) throw StubError.validation("days", "invalid");
            int day = element.getAsInt();
            if (day < 1 || day > duration(group)) throw StubError.validation("days", "out_of_range");
            days.add(day);
        }
        doneDays.put(user.userId + "/" + group.get("groupId").getAsString(), days);
        return Reply.noContent();
    }

    /** SlideDto list: the seed's slides. */
    private Reply slides(Call call) {
        return Reply.ok(store.seedArray("slides"));
    }

    /** Ends the grace period of every registration, as time passing would. */
    void endGracePeriods() {
        Instant now = Instant.now();
        registrations.values().forEach(registration -> registration.graceUntil = now);
    }

    /** Approves the user's registration into the plan's first group, as its next member row. */
    void approve(Store.User user, String planId) {
        Registration registration = registrations.get(user.userId + "/" + planId);
        if (registration == null) return;
        JsonObject group = groups.values().stream()
                .filter(candidate -> candidate.get("planId").getAsString().equals(planId)).findFirst().orElseThrow();
        JsonArray members = group.getAsJsonArray("members");
        JsonObject member = new JsonObject();
        member.addProperty("row", members.size() + 1);
        member.addProperty("name", registration.name);
        member.addProperty("wish", registration.wish);
        members.add(member);
        registration.groupId = group.get("groupId").getAsString();
    }
}
