// Backend stand-in: replaces the real server, which can't be had; the older app's plans, registrations, groups and hadiths.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * private/mobile/plans[/{planId}], user/plans[/{planId}], user-plans (POST, GET/PUT {id}, PUT
 * {id}/cancel), hadiths/plan/{planId}, plans/{planId}/groups/{groupNumber}/users and user/level,
 * as the older app's GeneralApi and UserApi call them, with answers in its shapes. Plans, groups,
 * hadiths and levels come from the seed's legacyContent. A registration (status "1") can be edited or
 * cancelled (status "3") for the plan's waitMinutes; an approved one (status "2") is in a group, whose
 * days run from its start (today plus startOffsetDays) for the plan's durationDays, one member a day.
 * The user's level is the number of approved plans whose days have all passed.
 */
final class LegacyPlanEndpoints {
    /** A registration in a plan. */
    static final class Registration {
        final long id;
        final String userId;
        final long planId;
        String fullName;
        String wish;
        String status = "1";
        final Instant createdOn;
        final Instant editableUntil;
        Long groupNumber;
        LocalDate startDate;

        Registration(long id, String userId, long planId, String fullName, String wish, Instant createdOn, Instant editableUntil) {
            this.id = id;
            this.userId = userId;
            this.planId = planId;
            this.fullName = fullName;
            this.wish = wish;
            this.createdOn = createdOn;
            this.editableUntil = editableUntil;
        }
    }

    private final Store store;
    private final LegacyEndpoints legacy;
    private final Map<Long, JsonObject> plans = new LinkedHashMap<>();
    private final JsonArray hadiths;
    private final JsonArray levels;
    /** "planId/groupNumber" → the group's start and its seeded members (fullName, wish) */
    private final Map<String, JsonObject> groups = new LinkedHashMap<>();
    final Map<Long, Registration> registrations = new LinkedHashMap<>();
    private long nextId = 1000;

    LegacyPlanEndpoints(Store store, LegacyEndpoints legacy) {
        this.store = store;
        this.legacy = legacy;
        JsonObject content = store.seed.getAsJsonObject("legacyContent");
        for (JsonElement element : content.getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject();
            plans.put(plan.get("id").getAsLong(), plan);
        }
        hadiths = content.getAsJsonArray("hadiths");
        levels = content.getAsJsonArray("levels");
        for (JsonElement element : content.getAsJsonArray("groups")) {
            JsonObject group = element.getAsJsonObject();
            groups.put(group.get("planId").getAsLong() + "/" + group.get("groupNumber").getAsLong(), group);
        }
        for (JsonElement element : content.getAsJsonArray("registrations")) {
            JsonObject entry = element.getAsJsonObject();
            String phone = entry.get("phone").getAsString();
            Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
            if (user == null) continue;
            Instant now = Instant.now();
            Registration registration = new Registration(nextId++, user.userId, entry.get("planId").getAsLong(),
                    entry.get("fullName").getAsString(), entry.get("wish").getAsString(), now, now);
            registration.status = "2";
            registration.groupNumber = entry.get("groupNumber").getAsLong();
            registration.startDate = groupStart(registration.planId, registration.groupNumber);
            registrations.put(registration.id, registration);
        }
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", "private/mobile/plans", this::plans);
        routes.add("GET", "private/mobile/plans/{planId}", this::plan);
        routes.add("GET", "private/mobile/user/plans", this::myPlans);
        routes.add("GET", "private/mobile/user/plans/{planId}", this::myPlan);
        routes.add("GET", "private/mobile/user/level", this::level);
        routes.add("POST", "private/mobile/user-plans", this::registerPlan);
        routes.add("GET", "private/mobile/user-plans/{id}", this::registration);
        routes.add("PUT", "private/mobile/user-plans/{id}", this::updateRegistration);
        routes.add("PUT", "private/mobile/user-plans/{id}/cancel", this::cancelRegistration);
        routes.add("GET", "private/mobile/hadiths/plan/{planId}", this::hadiths);
        routes.add("GET", "private/mobile/plans/{planId}/groups/{groupNumber}/users", this::groupUsers);
    }

    private LocalDate groupStart(long planId, long groupNumber) {
        JsonObject group = groups.get(planId + "/" + groupNumber);
        long offset = group == null ? 0 : group.get("startOffsetDays").getAsLong();
        return LocalDate.now(ZoneOffset.UTC).plusDays(offset);
    }

    private static String date(Instant instant) {
        return LegacyEndpoints.DATE.format(instant);
    }

    private static String date(LocalDate day) {
        return date(day.atStartOfDay(ZoneOffset.UTC).toInstant());
    }

    private JsonObject planOf(Call call) {
        JsonObject plan = plans.get(parseId(call.params.get("planId")));
        if (plan == null) throw StubError.notFound();
        return plan;
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw StubError.notFound();
        }
    }

    private boolean finished(Registration registration) {
        return "2".equals(registration.status) && !LocalDate.now(ZoneOffset.UTC).isBefore(registration.startDate.plusDays(plans.get(registration.planId).get("durationDays").getAsLong()));
    }

    /** The user's registration in the plan that is waiting or running, or null. */
    private Registration live(Store.User user, long planId) {
        for (Registration registration : registrations.values()) {
            if (registration.userId.equals(user.userId) && registration.planId == planId
                    && ("1".equals(registration.status) || "2".equals(registration.status)) && !finished(registration)) {
                return registration;
            }
        }
        return null;
    }

    /** The user's level: how many approved plans have run their whole days. */
    int levelOf(Store.User user) {
        int level = 0;
        for (Registration registration : registrations.values()) {
            if (registration.userId.equals(user.userId) && finished(registration)) level++;
        }
        return Math.min(level, levels.size() - 1);
    }

    /** PlanResponse. */
    private JsonObject planResponse(JsonObject plan) {
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"id", "title", "why", "description", "imageLink", "level", "levelText", "color", "isOptional"}) {
            answer.add(field, plan.get(field));
        }
        return answer;
    }

    private static JsonObject list(JsonArray items) {
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("pageIndex", 0);
        answer.addProperty("total", items.size());
        answer.addProperty("isSuccess", true);
        return answer;
    }

    private Reply plans(Call call) {
        legacy.authenticate(call);
        JsonArray items = new JsonArray();
        plans.values().forEach(plan -> items.add(planResponse(plan)));
        return Reply.ok(list(items));
    }

    /** PlanDetailsResponse: registration is open when the seed says so and the user has none running. */
    private Reply plan(Call call) {
        Store.User user = legacy.authenticate(call);
        JsonObject plan = planOf(call);
        Registration registration = live(user, plan.get("id").getAsLong());
        JsonObject answer = planResponse(plan);
        answer.addProperty("canRegister", plan.get("canRegister").getAsBoolean() && registration == null);
        answer.add("closeText", plan.get("closeText"));
        answer.addProperty("userPlanId", registration == null ? null : registration.id);
        answer.add("chantId", plan.get("chantId"));
        return Reply.ok(answer);
    }

    /**
     * MyPlanResponse of a registration: waitMinutes left to edit it; its group's dates, for a waiting one those of a
     * next group starting tomorrow (the app shows "registered" only with an expireDate, "not started" before the start).
     */
    private JsonObject myPlanResponse(Registration registration) {
        JsonObject plan = plans.get(registration.planId);
        JsonObject answer = planResponse(plan);
        answer.addProperty("id", registration.id);
        answer.addProperty("planId", registration.planId);
        answer.addProperty("userPlanId", registration.id);
        answer.addProperty("status", registration.status);
        answer.add("closeText", plan.get("closeText"));
        answer.add("chantId", plan.get("chantId"));
        answer.addProperty("waitMinutes", waitMinutes(registration));
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        LocalDate start = registration.startDate != null ? registration.startDate : today.plusDays(1);
        answer.addProperty("groupNumber", registration.groupNumber);
        answer.addProperty("startDate", date(start));
        answer.addProperty("expireDate", date(start.plusDays(plan.get("durationDays").getAsLong())));
        answer.addProperty("hasBeenStarted", !today.isBefore(start));
        answer.addProperty("day", Math.max(0, ChronoUnit.DAYS.between(start, today)));
        return answer;
    }

    private static long waitMinutes(Registration registration) {
        long seconds = Instant.now().until(registration.editableUntil, ChronoUnit.SECONDS);
        return seconds <= 0 ? 0 : (seconds + 59) / 60;
    }

    /** The user's registrations that are waiting or approved, newest first. */
    private Reply myPlans(Call call) {
        Store.User user = legacy.authenticate(call);
        List<Registration> mine = new ArrayList<>();
        for (Registration registration : registrations.values()) {
            if (registration.userId.equals(user.userId) && !"3".equals(registration.status)) mine.add(0, registration);
        }
        JsonArray items = new JsonArray();
        mine.forEach(registration -> items.add(myPlanResponse(registration)));
        return Reply.ok(list(items));
    }

    private Reply myPlan(Call call) {
        Store.User user = legacy.authenticate(call);
        Registration registration = live(user, planOf(call).get("id").getAsLong());
        if (registration == null) throw StubError.notFound();
        return Reply.ok(myPlanResponse(registration));
    }

    /** LevelResponse. */
    private Reply level(Call call) {
        Store.User user = legacy.authenticate(call);
        int level = levelOf(user);
        JsonObject entry = levels.get(level).getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.addProperty("level", level);
        answer.add("levelText", entry.get("levelText"));
        answer.add("color", entry.get("color"));
        return Reply.ok(answer);
    }

    private Registration mine(Call call, Store.User user) {
        Registration registration = registrations.get(parseId(call.params.get("id")));
        if (registration == null || !registration.userId.equals(user.userId)) throw StubError.notFound();
        return registration;
    }

    /** A new registration: a name and a wish, in a plan open to the user's level (level + 1 in the app). */
    private Reply registerPlan(Call call) {
        Store.User user = legacy.authenticate(call);
        JsonObject body = call.json();
        String fullName = Call.string(body, "fullName", false);
        String wish = Call.string(body, "wish", false);
        if (fullName == null || fullName.isBlank()) return LegacyEndpoints.refused("invalid_full_name");
        if (wish == null || wish.isBlank()) return LegacyEndpoints.refused("invalid_wish");
        JsonObject plan = body.has("planId") && !body.get("planId").isJsonNull() ? plans.get(body.get("planId").getAsLong()) : null;
        if (plan == null) return LegacyEndpoints.refused("not_found");
        long planId = plan.get("id").getAsLong();
        if (plan.get("level").getAsInt() > levelOf(user) + 1) return LegacyEndpoints.refused("level_too_low");
        if (!plan.get("canRegister").getAsBoolean()) return LegacyEndpoints.refused("registration_closed");
        if (live(user, planId) != null) return LegacyEndpoints.refused("already_registered");
        Instant now = Instant.now();
        Registration registration = new Registration(nextId++, user.userId, planId, fullName.trim(), wish.trim(),
                now, now.plus(plan.get("waitMinutes").getAsLong(), ChronoUnit.MINUTES));
        registrations.put(registration.id, registration);
        JsonObject answer = LegacyEndpoints.success(null);
        answer.addProperty("value", registration.id);
        return Reply.ok(answer);
    }

    /** RegisteredUserPlanModel. */
    private Reply registration(Call call) {
        Registration registration = mine(call, legacy.authenticate(call));
        JsonObject answer = new JsonObject();
        answer.addProperty("id", registration.id);
        answer.addProperty("fullName", registration.fullName);
        answer.addProperty("wish", registration.wish);
        answer.addProperty("isCancelled", "3".equals(registration.status));
        answer.addProperty("status", registration.status);
        answer.addProperty("groupNumber", registration.groupNumber);
        if (registration.startDate != null) answer.addProperty("startDate", date(registration.startDate));
        answer.addProperty("createdOn", date(registration.createdOn));
        return Reply.ok(answer);
    }

    /** The name and wish of a registration still in its edit window. */
    private Reply updateRegistration(Call call) {
        Registration registration = mine(call, legacy.authenticate(call));
        if (!"1".equals(registration.status) || waitMinutes(registration) == 0) return LegacyEndpoints.refused("grace_period_over");
        JsonObject body = call.json();
        String fullName = Call.string(body, "fullName", false);
        String wish = Call.string(body, "wish", false);
        if (fullName == null || fullName.isBlank()) return LegacyEndpoints.refused("invalid_full_name");
        if (wish == null || wish.isBlank()) return LegacyEndpoints.refused("invalid_wish");
        registration.fullName = fullName.trim();
        registration.wish = wish.trim();
        JsonObject answer = LegacyEndpoints.success(null);
        answer.addProperty("value", registration.id);
        return Reply.ok(answer);
    }

    /** Cancels a registration still in its edit window. */
    private Reply cancelRegistration(Call call) {
        Registration registration = mine(call, legacy.authenticate(call));
        if (!"1".equals(registration.status) || waitMinutes(registration) == 0) return LegacyEndpoints.refused("grace_period_over");
        registration.status = "3";
        JsonObject answer = LegacyEndpoints.success(null);
        answer.addProperty("value", registration.id);
        return Reply.ok(answer);
    }

    /** HadithModel list of the plan, by ordinal (day 1 first). */
    private Reply hadiths(Call call) {
        legacy.authenticate(call);
        long planId = planOf(call).get("id").getAsLong();
        JsonArray answer = new JsonArray();
        for (JsonElement element : hadiths) {
            if (element.getAsJsonObject().get("planId").getAsLong() == planId) answer.add(element);
        }
        return Reply.ok(answer);
    }

    /**
     * WishListResponse: the group's seeded members, then its approved registrations in order, each
     * assigned the next day from the group's start; only for a member of the group.
     */
    private Reply groupUsers(Call call) {
        Store.User user = legacy.authenticate(call);
        long planId = planOf(call).get("id").getAsLong();
        long groupNumber = parseId(call.params.get("groupNumber"));
        boolean member = false;
        for (Registration registration : registrations.values()) {
            if (registration.userId.equals(user.userId) && registration.planId == planId
                    && "2".equals(registration.status) && Long.valueOf(groupNumber).equals(registration.groupNumber)) {
                member = true;
            }
        }
        if (!member) throw new StubError(403, "not_participant");
        LocalDate start = groupStart(planId, groupNumber);
        JsonArray items = new JsonArray();
        JsonObject group = groups.get(planId + "/" + groupNumber);
        if (group != null) {
            for (JsonElement element : group.getAsJsonArray("members")) {
                JsonObject seeded = element.getAsJsonObject();
                items.add(wishUser(-(items.size() + 1), seeded.get("fullName").getAsString(), seeded.get("wish").getAsString(), items.size() + 1, start));
            }
        }
        for (Registration registration : registrations.values()) {
            if (registration.planId == planId && "2".equals(registration.status) && Long.valueOf(groupNumber).equals(registration.groupNumber)) {
                items.add(wishUser(registration.id, registration.fullName, registration.wish, items.size() + 1, start));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        answer.addProperty("pageIndex", 0);
        answer.addProperty("total", items.size());
        return Reply.ok(answer);
    }

    private static JsonObject wishUser(long id, String fullName, String wish, int ordinal, LocalDate start) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("fullName", fullName);
        entry.addProperty("wish", wish);
        entry.addProperty("ordinal", ordinal);
        entry.addProperty("startDate", date(start));
        entry.addProperty("assignedDate", date(start.plusDays(ordinal - 1)));
        return entry;
    }

    /** Approves the user's waiting registration in the plan into its group 1, as the next member. */
    void approve(Store.User user, long planId) {
        Registration registration = live(user, planId);
        if (registration == null || !"1".equals(registration.status)) return;
        registration.status = "2";
        registration.groupNumber = 1L;
        registration.startDate = groupStart(planId, 1L);
    }

    /** Ends every edit window, as time passing would. */
    void endEditWindows() {
        List<Registration> all = new ArrayList<>(registrations.values());
        for (Registration registration : all) {
            Registration ended = new Registration(registration.id, registration.userId, registration.planId,
                    registration.fullName, registration.wish, registration.createdOn, Instant.now());
            ended.status = registration.status;
            ended.groupNumber = registration.groupNumber;
            ended.startDate = registration.startDate;
            registrations.put(registration.id, ended);
        }
    }
}
