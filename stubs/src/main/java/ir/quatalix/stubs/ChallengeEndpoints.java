// Backend stand-in: replaces the real server, which can't be had; the challenge, its registrations and the charity narrations.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * challenge, challenge/{id}, challenge/{id}/registration (POST, PUT, DELETE), challenge/{id}/participants
 * (all need a signed-in user) and charity/narrations. A registration stays in its grace period for the
 * challenge's gracePeriodMinutes, then waits for the admin (PendingAdmin); the seed's registrations
 * hold the approved ones.
 */
final class ChallengeEndpoints {
    private static final class Registration {
        String name;
        String province;
        String city;
        String status;
        Instant registeredAt;
        Instant graceExpiresAt;
    }

    private final Store store;
    /** challenge id → user id → registration, in registration order. */
    private final Map<String, Map<String, Registration>> registrations = new LinkedHashMap<>();

    ChallengeEndpoints(Store store) {
        this.store = store;
        for (JsonElement element : store.seedArray("challengeRegistrations")) {
            JsonObject entry = element.getAsJsonObject();
            Registration registration = new Registration();
            registration.name = entry.get("name").getAsString();
            registration.province = entry.get("province").getAsString();
            registration.city = entry.get("city").getAsString();
            registration.status = entry.get("status").getAsString();
            registration.registeredAt = Instant.parse(entry.get("registeredAt").getAsString());
            registration.graceExpiresAt = registration.registeredAt;
            registrationsOf(entry.get("challengeId").getAsString()).put(entry.get("userId").getAsString(), registration);
        }
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", "challenge", this::current);
        routes.add("GET", "challenge/{id}", this::detail);
        routes.add("POST", "challenge/{id}/registration", this::registerUser);
        routes.add("PUT", "challenge/{id}/registration", this::updateRegistration);
        routes.add("DELETE", "challenge/{id}/registration", this::cancelRegistration);
        routes.add("GET", "challenge/{id}/participants", this::participants);
        routes.add("GET", "charity/narrations", this::charityNarrations);
    }

    private Map<String, Registration> registrationsOf(String challengeId) {
        return registrations.computeIfAbsent(challengeId, key -> new LinkedHashMap<>());
    }

    private JsonObject challenge(String id) {
        for (JsonElement element : store.seedArray("challenges")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject();
        }
        throw StubError.notFound();
    }

    /** True while now is within the challenge's startAt and endAt. */
    private static boolean open(JsonObject challenge) {
        Instant now = Instant.now();
        return !now.isBefore(OffsetDateTime.parse(challenge.get("startAt").getAsString()).toInstant())
                && !now.isAfter(OffsetDateTime.parse(challenge.get("endAt").getAsString()).toInstant());
    }

    void endGracePeriods() {
        Instant now = Instant.now();
        registrations.values().forEach(users -> users.values().forEach(registration -> registration.graceExpiresAt = now));
    }

    /** The registration's status now: a grace period that has run out becomes PendingAdmin. */
    private static String status(Registration registration) {
        if (registration.status.equals("GracePeriod") && !Instant.now().isBefore(registration.graceExpiresAt)) {
            registration.status = "PendingAdmin";
        }
        return registration.status;
    }

    /** ChallengeStatusDto of the user; NotRegistered without a registration. */
    private JsonObject me(String challengeId, String userId) {
        JsonObject dto = new JsonObject();
        Registration registration = registrationsOf(challengeId).get(userId);
        if (registration == null) {
            dto.addProperty("status", "NotRegistered");
            return dto;
        }
        String status = status(registration);
        dto.addProperty("status", status);
        dto.addProperty("registrationId", challengeId + "/" + userId);
        dto.addProperty("name", registration.name);
        dto.addProperty("province", registration.province);
        dto.addProperty("city", registration.city);
        dto.addProperty("registeredAt", registration.registeredAt.atOffset(ZoneOffset.UTC).toString());
        if (status.equals("GracePeriod")) {
            dto.addProperty("gracePeriodExpiresAt", registration.graceExpiresAt.atOffset(ZoneOffset.UTC).toString());
        }
        Integer row = row(challengeId, userId);
        if (row != null) dto.addProperty("assignedRowNumber", row);
        return dto;
    }

    /** The user's row among the approved participants, counted from 1 in registration order. */
    private Integer row(String challengeId, String userId) {
        int row = 0;
        for (Map.Entry<String, Registration> entry : registrationsOf(challengeId).entrySet()) {
            if (!status(entry.getValue()).equals("Approved")) continue;
            row++;
            if (entry.getKey().equals(userId)) return row;
        }
        return null;
    }

    /** ChallengeResponse: the challenge (with its participant count) and the user's standing. */
    private Reply answer(JsonObject challenge, Store.User user) {
        String id = challenge.get("id").getAsString();
        JsonObject dto = challenge.deepCopy();
        dto.remove("gracePeriodMinutes");
        int approved = 0;
        for (Registration registration : registrationsOf(id).values()) {
            if (status(registration).equals("Approved")) approved++;
        }
        dto.addProperty("totalParticipantsCount", approved);
        JsonObject response = new JsonObject();
        response.add("challenge", dto);
        response.add("me", me(id, user.userId));
        return Reply.ok(response);
    }

    /** The first seed challenge open now; an empty answer when none is. */
    private Reply current(Call call) {
        Store.User user = store.authenticate(call);
        for (JsonElement element : store.seedArray("challenges")) {
            if (open(element.getAsJsonObject())) return answer(element.getAsJsonObject(), user);
        }
        return Reply.ok(new JsonObject());
    }

    private Reply detail(Call call) {
        Store.User user = store.authenticate(call);
        return answer(challenge(call.params.get("id")), user);
    }

    /** ChallengeRegistrationRequest: name 3 to 60 characters after trimming, province and city not blank. */
    private static Registration form(Call call) {
        JsonObject body = call.json();
        Registration registration = new Registration();
        registration.name = Call.string(body, "name", true).trim();
        registration.province = Call.string(body, "province", true).trim();
        registration.city = Call.string(body, "city", true).trim();
        if (registration.name.length() < 3 || registration.name.length() > 60) throw StubError.validation("name", "length");
        if (registration.province.isEmpty()) throw StubError.validation("province", "required");
        if (registration.city.isEmpty()) throw StubError.validation("city", "required");
        return registration;
    }

    /** The user's registration while its grace period lasts. */
    private Registration editable(String challengeId, Store.User user) {
        Registration registration = registrationsOf(challengeId).get(user.userId);
        if (registration == null) throw new StubError(403, "not_participant");
        if (!status(registration).equals("GracePeriod")) throw new StubError(403, "grace_period_over");
        return registration;
    }

    private Reply registerUser(Call call) {
        Store.User user = store.authenticate(call);
        String id = call.params.get("id");
        JsonObject challenge = challenge(id);
        Registration registration = form(call);
        if (!open(challenge)) throw new StubError(400, "challenge_not_active");
        if (challenge.has("isStarted") && challenge.get("isStarted").getAsBoolean()) throw new StubError(400, "registration_closed");
        if (registrationsOf(id).containsKey(user.userId)) throw new StubError(409, "already_registered");
        registration.status = "GracePeriod";
        registration.registeredAt = Instant.now();
        registration.graceExpiresAt = registration.registeredAt.plusSeconds(60L * challenge.get("gracePeriodMinutes").getAsLong());
        registrationsOf(id).put(user.userId, registration);
        return Reply.ok(me(id, user.userId));
    }

    private Reply updateRegistration(Call call) {
        Store.User user = store.authenticate(call);
        String id = call.params.get("id");
        challenge(id);
        Registration registration = editable(id, user);
        Registration changed = form(call);
        registration.name = changed.name;
        registration.province = changed.province;
        registration.city = changed.city;
        return Reply.ok(me(id, user.userId));
    }

    private Reply cancelRegistration(Call call) {
        Store.User user = store.authenticate(call);
        String id = call.params.get("id");
        challenge(id);
        editable(id, user);
        registrationsOf(id).remove(user.userId);
        return Reply.noContent();
    }

    /** ChallengeParticipantsDto of the approved participants; only an approved participant may read it. */
    private Reply participants(Call call) {
        Store.User user = store.authenticate(call);
        String id = call.params.get("id");
        JsonObject challenge = challenge(id);
        Integer myRow = row(id, user.userId);
        if (myRow == null) throw new StubError(403, "not_participant");
        JsonArray rows = new JsonArray();
        int row = 0;
        for (Registration registration : registrationsOf(id).values()) {
            if (!status(registration).equals("Approved")) continue;
            JsonObject dto = new JsonObject();
            dto.addProperty("row", ++row);
            dto.addProperty("name", registration.name);
            dto.addProperty("province", registration.province);
            dto.addProperty("city", registration.city);
            rows.add(dto);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("challengeId", id);
        answer.add("title", challenge.get("title"));
        if (challenge.has("pdfHeader")) answer.add("pdfHeader", challenge.get("pdfHeader"));
        if (challenge.has("reminderAt")) answer.add("reminderAt", challenge.get("reminderAt"));
        answer.addProperty("totalCount", row);
        answer.addProperty("myRow", myRow);
        answer.add("participants", rows);
        return Reply.ok(answer);
    }

    /** NarrationDto list: the seed's charityNarrations. */
    private Reply charityNarrations(Call call) {
        return Reply.ok(store.seedArray("charityNarrations"));
    }
}
