// Backend stand-in: replaces the real server, which can't be had; serves the app's endpoints on 127.0.0.1.
package ir.quatalix.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP server under /api/v1/ (and, for the older app, at the root) with in-memory state seeded from a JSON file. Every answer is
 * computed from the request and that state. Tests read what it saw through {@link #requests()}
 * and inspect state through the accessors below.
 */
public final class StubServer {
    private static final String PREFIX = "/api/v1/";

    /** One request as received: path is below /api/v1/ (the older app's from the root, with its "/"), headers are looked up ignoring case. */
    public record Recorded(String method, String path, String query, Map<String, String> headers, String body) {
        public String header(String name) {
            return headers.get(name);
        }
    }

    /** A registered device; the push fields are null until devices/{installId}/push is PUT. */
    public record Device(String installId, String userId, String platform, String appVersion, String osVersion,
                         String pushProvider, String pushToken, Boolean channelEnabled) {
        Device withUser(String owner) {
            return new Device(installId, owner, platform, appVersion, osVersion, pushProvider, pushToken, channelEnabled);
        }

        Device withPush(String provider, String token, Boolean enabled) {
            return new Device(installId, userId, platform, appVersion, osVersion, provider, token, enabled);
        }
    }

    interface Endpoint {
        Reply handle(Call call);
    }

    /** Method and path pattern ("devices/{installId}/push") to endpoint. */
    static final class Routes {
        private record Route(String method, String[] pattern, Endpoint endpoint) {}

        private final List<Route> routes = new ArrayList<>();

        void add(String method, String pattern, Endpoint endpoint) {
            routes.add(new Route(method, pattern.split("/"), endpoint));
        }

        /** 404 not_found for an unknown path, 405 when only the method differs. */
        Reply dispatch(Call call) {
            String[] segments = call.path.split("/", -1);
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> params = match(route.pattern(), segments);
                if (params == null) continue;
                pathKnown = true;
                if (!route.method().equals(call.method)) continue;
                call.params.putAll(params);
                return route.endpoint().handle(call);
            }
            if (pathKnown) throw new StubError(405, "method_not_allowed");
            throw StubError.notFound();
        }

        private static Map<String, String> match(String[] pattern, String[] segments) {
            if (pattern.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) {
                    if (segments[i].isEmpty()) return null;
                    params.put(pattern[i].substring(1, pattern[i].length() - 1),
                            URLDecoder.decode(segments[i], StandardCharsets.UTF_8));
                } else if (!pattern[i].equals(segments[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final Store store;
    private final PlanEndpoints plans;
    private final ChallengeEndpoints challenges;
    private final Routes routes = new Routes();
    /** The older app's API, whose paths start at the server root, and the media files at media/{name}. */
    private final Routes legacyRoutes = new Routes();
    private final LegacyEndpoints legacy;
    private final LegacyPlanEndpoints legacyPlans;
    private final LegacyContentEndpoints legacyContent;
    private final List<Recorded> requests = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private StubServer(int port, Path seedFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store(seedFile, "http://127.0.0.1:" + port() + "/");
        new AuthEndpoints(store).register(routes);
        new UserDataEndpoints(store).register(routes);
        new ContentEndpoints(store).register(routes);
        challenges = new ChallengeEndpoints(store);
        challenges.register(routes);
        new PagesEndpoints(store).register(routes);
        new InboxEndpoints(store).register(routes);
        legacy = new LegacyEndpoints(store);
        legacy.register(legacyRoutes);
        legacyPlans = new LegacyPlanEndpoints(store, legacy);
        legacyPlans.register(legacyRoutes);
        legacyContent = new LegacyContentEndpoints(store, legacy);
        legacyContent.register(legacyRoutes);
        plans = new PlanEndpoints(store);
        plans.register(routes);
        legacyRoutes.add("GET", "media/{name}", this::media);
        executor = Executors.newFixedThreadPool(4, task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts on 127.0.0.1 at the port (0 = any free port) with state read from the seed file. */
    public static StubServer start(int port, Path seedFile) {
        try {
            return new StubServer(port, seedFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + PREFIX;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Args: [port, default 8080] [seed file, default stubs/data/seed.json]. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/data/seed.json");
        StubServer stub = start(port, seed);
        System.out.println(stub.baseUrl());
        Thread.currentThread().join();
    }

    /** Every request so far, oldest first. */
    public synchronized List<Recorded> requests() {
        return List.copyOf(requests);
    }

    /** Devices by install id. */
    public synchronized Map<String, Device> devices() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(store.devices));
    }

    /** The OTP code last issued for the phone and not yet used, or null. */
    public synchronized String issuedOtp(String phone) {
        Store.Otp otp = store.otps.get(phone);
        return otp == null ? null : otp.code();
    }

    /** Makes every access token issued so far answer 401; refresh tokens stay valid. */
    public synchronized void expireAccessTokens() {
        store.expireAccessTokens();
    }

    /** Marks the user with this phone blocked: refresh and authenticated calls answer user_blocked. */
    public synchronized void blockUser(String phone) {
        Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
        if (user != null) user.blocked = true;
    }

    /** The last code SMS sent to the phone by the older app's public/mobile/register, or null. */
    public synchronized String legacySms(String phone) {
        return legacy.sms.get(phone);
    }

    /** Approves the older app's waiting registration of the user with this phone in the plan, into its group 1. */
    public synchronized void approveLegacyRegistration(String phone, long planId) {
        Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
        if (user != null) legacyPlans.approve(user, planId);
    }

    /** Ends the edit window of every registration of the older app, as time passing would. */
    public synchronized void endLegacyEditWindows() {
        legacyPlans.endEditWindows();
    }

    /** The older app's push token of the user with this phone, or null. */
    public synchronized String legacyPushToken(String phone) {
        Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
        return user == null ? null : legacyContent.pushTokens.get(user.userId);
    }

    /** What the older app's public/application answers from now on. */
    public synchronized void legacyApplication(int minVersion, int currentVersion) {
        legacy.minVersion = minVersion;
        legacy.currentVersion = currentVersion;
    }

    /** Ends the grace period of every plan and challenge registration, as time passing would. */
    public synchronized void endGracePeriods() {
        plans.endGracePeriods();
        challenges.endGracePeriods();
    }

    /** Approves the plan registration of the user with this phone into the plan's first group. */
    public synchronized void approvePlanRegistration(String phone, String planId) {
        Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
        if (user != null) plans.approve(user, planId);
    }

    /** The days the user with this phone marked done in the group, ascending. */
    public synchronized List<Integer> doneDays(String phone, String groupId) {
        Store.User user = store.userWhere(candidate -> phone.equals(candidate.phone));
        return user == null ? List.of() : List.copyOf(plans.doneDays.getOrDefault(user.userId + "/" + groupId, new TreeSet<>()));
    }

    private void handle(HttpExchange exchange) {
        try (exchange) {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = rawPath.startsWith(PREFIX) ? rawPath.substring(PREFIX.length()) : rawPath;
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, String.join(",", values)));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Recorded request = new Recorded(exchange.getRequestMethod(), path, query, Collections.unmodifiableMap(headers), body);
            Reply reply;
            synchronized (this) {
                requests.add(request);
                reply = answer(request, rawPath.startsWith(PREFIX));
            }
            exchange.getResponseHeaders().putAll(toLists(reply.headers));
            boolean empty = reply.body.length == 0;
            exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
            if (!empty) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (IOException e) {
            // The client went away; nothing is left to answer.
        }
    }

    private Reply answer(Recorded request, boolean underPrefix) {
        try {
            String path = underPrefix ? request.path() : request.path().substring(1);
            Call call = new Call(request.method(), path, parseQuery(request.query()), request.headers(), request.body());
            return underPrefix ? routes.dispatch(call) : legacyRoutes.dispatch(call);
        } catch (StubError error) {
            return error.reply();
        } catch (RuntimeException e) {
            return new StubError(500, "internal_error").reply();
        }
    }

    /** A file of the seed's media/ folder by name, its content type from its extension; 404 not_found for any other name. */
    private Reply media(Call call) {
        Path folder = store.dataDir.resolve("media").normalize();
        Path file = folder.resolve(call.params.get("name")).normalize();
        if (!folder.equals(file.getParent()) || !Files.isRegularFile(file)) throw StubError.notFound();
        try {
            String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
            return Reply.bytes(Files.readAllBytes(file), type == null ? "application/octet-stream" : type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> values = new HashMap<>();
        if (query == null || query.isEmpty()) return values;
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static Map<String, List<String>> toLists(Map<String, String> headers) {
        Map<String, List<String>> lists = new HashMap<>();
        headers.forEach((name, value) -> lists.put(name, List.of(value)));
        return lists;
    }
}
