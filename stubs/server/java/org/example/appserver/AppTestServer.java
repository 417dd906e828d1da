// Stand-in for the app's own server (magazine, newspaper, sign-in token, news feed and support chat services) for tests and the start command: a MockWebServer on 127.0.0.1 in the same process, answering from the data set in resources/appserver.
package org.example.appserver;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Usage: {@code AppTestServer server = AppTestServer.start(context);} ... {@code server.shutdown();}.
 * start points the app's base-URL settings at the server; the app's ServiceFactory reads them when it
 * first builds its services, so start the server before the app makes its first call.
 */
public final class AppTestServer {

    /** Who may call a route. ANYONE: signed out or in (a stale token is refused); USER: a valid access token; OPEN: no token check. */
    enum Kind { ANYONE, USER, OPEN }

    interface Handler {
        MockResponse handle(Req request) throws Exception;
    }

    /** One request as the handlers see it. */
    static final class Req {
        final RecordedRequest raw;
        final Accounts.User user;
        private final Map<String, String> path;
        private final HttpUrl url;
        private String body;

        Req(RecordedRequest raw, Accounts.User user, Map<String, String> path) {
            this.raw = raw;
            this.user = user;
            this.path = path;
            this.url = raw.getRequestUrl();
        }

        String path(String name) { return path.get(name); }

        /** A path value as a number; one that is none answers 404 like an unknown id. */
        int pathInt(String name) {
            try {
                return Integer.parseInt(path.get(name));
            } catch (NumberFormatException e) {
                throw new Views.NotFound(name + " " + path.get(name));
            }
        }

        String query(String name) { return url.queryParameter(name); }

        int queryInt(String name, int fallback) {
            Integer value = Json.integer(query(name));
            return value == null ? fallback : value;
        }

        String header(String name) { return raw.getHeader(name); }

        Object json() {
            if (body == null) body = raw.getBody().clone().readString(StandardCharsets.UTF_8);
            return Json.read(body);
        }
    }

    /** Routes in the order they were added; the first match wins. */
    static final class Router {
        private final List<Object[]> routes = new ArrayList<>();

        void add(String method, String pattern, Kind kind, Handler handler) {
            routes.add(new Object[]{method, segments(pattern), kind, handler});
        }

        Object[] find(String method, List<String> segments, Map<String, String> params) {
            for (Object[] route : routes) {
                if (!route[0].equals(method)) continue;
                @SuppressWarnings("unchecked") List<String> pattern = (List<String>) route[1];
                if (pattern.size() != segments.size()) continue;
                Map<String, String> found = new HashMap<>();
                boolean match = true;
                for (int i = 0; i < pattern.size() && match; i++) {
                    String p = pattern.get(i);
                    if (p.startsWith("{")) found.put(p.substring(1, p.length() - 1), segments.get(i));
                    else match = p.equals(segments.get(i));
                }
                if (match) {
                    params.putAll(found);
                    return route;
                }
            }
            return null;
        }

        private static List<String> segments(String path) {
            List<String> list = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) list.add(s);
            return list;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Router router = new Router();
    private final String base;
    private final Accounts accounts;
    private final Views views;
    private final Api api;
    private final Map<String, MockResponse> once = new HashMap<>();

    private AppTestServer() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = "http://127.0.0.1:" + server.getPort();
        Catalog catalog = new Catalog(LocalDate.now());
        accounts = new Accounts(catalog);
        views = new Views(catalog, base);
        api = new Api(catalog, views, accounts);
        api.routes(router);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return AppTestServer.this.dispatch(request);
            }
        });
    }

    /**
     * Starts the server and, when context is given, points the app's settings at it: the magazine and
     * newspaper base URLs (the keys SharedPrefUtils keeps in "myprefs"), the news feed and the support chat.
     */
    public static AppTestServer start(Context context) throws IOException {
        AppTestServer s = new AppTestServer();
        if (context != null) {
            context.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit()
                    .putString("MAGAZINE_BASE_URL", s.base)
                    .putString("NEWSPAPER_BASE_URL", s.base)
                    .putString("NEWS_FEED_BASE_URL", s.base)
                    .putString("SUPPORT_CHAT_BASE_URL", s.base + "/chat")
                    .commit();
        }
        return s;
    }

    /** The server's address, e.g. http://127.0.0.1:40123 (no trailing slash, as the app's base URLs). */
    public String url() { return base; }

    public void shutdown() throws IOException { server.shutdown(); }

    /** Test hook: the next request for path (e.g. "/api/banner/all") gets this response instead of its route's. */
    public void respondOnce(String path, MockResponse response) {
        synchronized (this) {
            once.put(path, response);
        }
    }

    /** Test hook: all access tokens issued so far are refused (401) from now on; refresh tokens still work. */
    public void expireAccessTokens() {
        synchronized (this) {
            accounts.expireAccessTokens();
        }
    }

    /** Test hook, the only way a user comes to hold a paid package (account as the sign-in stand-in names it). */
    public void grantPackage(String account, int packageId) {
        synchronized (this) {
            if (views.catalog.pack(packageId) == null) throw new IllegalArgumentException("unknown package " + packageId);
            accounts.userOrCreate(account).packages.add(packageId);
        }
    }

    /**
     * Test hook: the contact messages received so far, oldest first, as the app sent them, with
     * "account" (who sent it, null for a guest) and "logBytes" (the size of the uploaded log, once it came).
     */
    public java.util.List<Map<String, Object>> contactMessages() {
        synchronized (this) {
            return api.contactMessages();
        }
    }

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (url == null) return error(400, "bad request");
        List<String> segments = new ArrayList<>();
        for (String s : url.pathSegments()) if (!s.trim().isEmpty()) segments.add(s.trim());
        // news images come through the app's image proxy prefix: {base}/prx/<image address>
        if (!segments.isEmpty() && segments.get(0).equals("prx")) {
            String inner = url.encodedPath().substring("/prx/".length()).replace("%3A", ":");
            HttpUrl target = HttpUrl.parse(inner);
            if (target == null || !target.toString().startsWith(base + "/img/")) return error(404, "not proxied: " + inner);
            segments = new ArrayList<>(target.pathSegments());
            url = target;
        }
        synchronized (this) {
            MockResponse given = once.remove(url.encodedPath());
            if (given != null) return given;
        }
        Map<String, String> params = new HashMap<>();
        Object[] route = router.find(request.getMethod(), segments, params);
        if (route == null) return error(404, "no such endpoint: " + request.getMethod() + " " + url.encodedPath());
        Kind kind = (Kind) route[2];
        synchronized (this) {
            Accounts.User user = null;
            String authorization = request.getHeader("Authorization");
            if (kind != Kind.OPEN && authorization != null && authorization.startsWith("Bearer ")) {
                user = accounts.byAccessToken(authorization.substring("Bearer ".length()).trim());
                if (user == null) return unauthorized();
            }
            if (kind == Kind.USER && user == null) return unauthorized();
            try {
                Req req = new Req(request, user, params);
                return ((Handler) route[3]).handle(req);
            } catch (Views.NotFound e) {
                return error(404, e.getMessage());
            } catch (NumberFormatException e) {
                return error(404, "not a number: " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                return error(500, String.valueOf(e));
            }
        }
    }

    // ---- replies ----
    static MockResponse ok(Object json) { return status(200, json); }

    static MockResponse status(int code, Object json) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setHeader("Cache-Control", "no-store").setBody(Json.write(json));
    }

    static MockResponse error(int code, String message) { return status(code, Json.obj("success", false, "message", message)); }

    static MockResponse unauthorized() {
        return status(401, Json.obj("error", "invalid_token", "message", "Oturum geçersiz."))
                .setHeader("WWW-Authenticate", "Bearer error=\"invalid_token\"");
    }

    static MockResponse bytes(String contentType, byte[] data) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", contentType).setBody(new Buffer().write(data));
    }

    static MockResponse html(String page) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(page);
    }
}
