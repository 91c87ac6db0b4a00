// Backend stand-in: replaces the real server, which can't be had; app config, calendar, library files, hifz virtues and the terms.
package ir.quatalix.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;

/** app/config, calendar, library, library/{key}, hifz/virtues and content/terms; none needs a signed-in user. */
final class ContentEndpoints {
    private record LibraryFile(JsonObject entry, byte[] bytes, String sha256) {}

    private final Store store;
    private final Map<String, LibraryFile> library = new LinkedHashMap<>();

    /** Reads each dataset file the seed names and hashes its bytes. */
    ContentEndpoints(Store store) throws IOException {
        this.store = store;
        for (JsonElement element : store.seedArray("library")) {
            JsonObject entry = element.getAsJsonObject();
            byte[] bytes = Files.readAllBytes(store.dataDir.resolve(entry.get("file").getAsString()));
            library.put(entry.get("key").getAsString(), new LibraryFile(entry, bytes, sha256(bytes)));
        }
    }

    private static String sha256(byte[] bytes) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    void register(StubServer.Routes routes) {
        routes.add("GET", "app/config", this::appConfig);
        routes.add("GET", "calendar", this::calendar);
        routes.add("GET", "library", this::libraryList);
        routes.add("GET", "library/{key}", this::libraryFile);
        routes.add("GET", "hifz/virtues", this::hifzVirtues);
        routes.add("GET", "content/terms", this::terms);
    }

    /** AppConfigResponse for the asking build: forceUpdate below minVersion, updateAvailable below latestVersion. */
    private Reply appConfig(Call call) {
        call.queryString("platform");
        int version = call.queryInt("version", true);
        JsonObject config = store.seed.getAsJsonObject("appConfig");
        int minVersion = config.get("minVersion").getAsInt();
        int latestVersion = config.get("latestVersion").getAsInt();
        JsonObject answer = new JsonObject();
        answer.add("edition", config.get("edition"));
        answer.addProperty("minVersion", minVersion);
        answer.addProperty("latestVersion", latestVersion);
        answer.addProperty("forceUpdate", version < minVersion);
        answer.addProperty("updateAvailable", version < latestVersion);
        answer.add("updateUrl", config.get("updateUrl"));
        answer.addProperty("otpMode", store.otpMode);
        answer.add("googleLogin", config.get("googleLogin"));
        answer.add("links", config.get("links"));
        answer.add("plansBannerUrl", config.get("plansBannerUrl"));
        answer.add("clarityProjectId", config.get("clarityProjectId"));
        return Reply.ok(answer);
    }

    /** CalendarDto, or 304 with no body when the client already has the current version. */
    private Reply calendar(Call call) {
        Integer clientVersion = call.queryInt("version", false);
        JsonObject calendar = store.seed.getAsJsonObject("calendar");
        if (clientVersion != null && clientVersion == calendar.get("version").getAsInt()) return Reply.notModified();
        return Reply.ok(calendar);
    }

    /** NarrationDto list: the seed's hifzVirtues. */
    private Reply hifzVirtues(Call call) {
        return Reply.ok(store.seedArray("hifzVirtues"));
    }

    /** TermsDto: the seed's terms. */
    private Reply terms(Call call) {
        return Reply.ok(store.seed.getAsJsonObject("terms"));
    }

    /** LibraryInfoDto per dataset, with size and sha256 of the file served. */
    private Reply libraryList(Call call) {
        JsonArray list = new JsonArray();
        library.forEach((key, file) -> {
            JsonObject dto = new JsonObject();
            dto.addProperty("key", key);
            dto.add("version", file.entry().get("version"));
            dto.addProperty("size", file.bytes().length);
            dto.addProperty("sha256", file.sha256());
            dto.add("updatedAt", file.entry().get("updatedAt"));
            list.add(dto);
        });
        return Reply.ok(list);
    }

    /** The dataset as plain JSON with ETag "sha256"; a matching If-None-Match gets 304 and no body. */
    private Reply libraryFile(Call call) {
        LibraryFile file = library.get(call.params.get("key"));
        if (file == null) throw StubError.notFound();
        String etag = "\"" + file.sha256() + "\"";
        String ifNoneMatch = call.header("If-None-Match");
        if (ifNoneMatch != null) {
            for (String candidate : ifNoneMatch.split(",")) {
                String tag = candidate.trim();
                if (tag.startsWith("W/")) tag = tag.substring(2);
                if (tag.equals("*") || tag.equals(etag) || tag.equals(file.sha256())) {
                    return Reply.notModified().header("ETag", etag);
                }
            }
        }
        return Reply.bytes(file.bytes(), "application/json; charset=utf-8").header("ETag", etag);
    }
}
