// Stand-in for the app's server (test side): accounts, tokens (JWT access tokens, refresh tokens) and each user's state for the run.
package org.example.appserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Accounts {

    static final int ACCESS_SECONDS = 3600;

    /** One user and everything the server keeps for them during the run. */
    static final class User {
        final Catalog.Account data;
        final long id;
        final String uniqueId = UUID.randomUUID().toString();
        boolean loggedInBefore;
        String email;
        String name;
        String surname;
        String address;
        boolean mobileData;
        boolean autoDownload;
        boolean notifications;
        final List<Integer> interests = new ArrayList<>();
        final Set<Integer> packages = new LinkedHashSet<>();
        final Set<Integer> favouriteGroups = new LinkedHashSet<>();
        /** Downloaded magazine issues and newspaper parts, newest download last. */
        final Set<Integer> magazineDownloads = new LinkedHashSet<>();
        final Set<Integer> paperDownloads = new LinkedHashSet<>();
        int downloadCount;
        /** Bookmarked pages per magazine issue. */
        final Map<Integer, TreeSet<Integer>> bookmarks = new LinkedHashMap<>();
        /** Auto-download titles (group id) and whether each is switched on. */
        final Map<Integer, Boolean> autoDownloads = new LinkedHashMap<>();
        final Set<Integer> acceptedAgreements = new HashSet<>();
        final Set<Integer> ignoredAgreements = new HashSet<>();
        final Map<Integer, Long> followedPodcasts = new LinkedHashMap<>();
        final Map<Integer, Long> libraryEpisodes = new LinkedHashMap<>();
        final Set<Integer> listenedArticles = new LinkedHashSet<>();
        final Set<Integer> readArticles = new LinkedHashSet<>();
        final List<Map<String, Object>> contactMessages = new ArrayList<>();
        int playbackEvents;
        String readingTerminal;
        long readingSeenAt;

        User(Catalog.Account data, long id) {
            this.data = data;
            this.id = id;
            email = data.email;
            name = data.name;
            surname = data.surname;
            address = data.address;
            mobileData = data.mobileData;
            autoDownload = data.autoDownload;
            notifications = data.notifications;
            interests.addAll(data.categories);
        }

        String msisdn() { return data.msisdn; }

        int bookmarkCount() {
            int n = 0;
            for (TreeSet<Integer> pages : bookmarks.values()) n += pages.size();
            return n;
        }
    }

    private static final class Session { final User user; final long expiresAt; Session(User u, long e) { user = u; expiresAt = e; } }

    private final Catalog catalog;
    private final byte[] signingKey = Media.randomBytes(32);
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, User> refreshTokens = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private long nextUserId = 100001;

    Accounts(Catalog catalog) {
        this.catalog = catalog;
        for (Catalog.Account a : catalog.accounts.accounts) users.put(a.account, new User(a, nextUserId++));
        // the accounts of the data set have used the service before
        for (User u : users.values()) u.loggedInBefore = true;
    }

    /** The account's user; an account the data set does not know starts empty. */
    User userOrCreate(String account) {
        User user = users.get(account);
        if (user == null) {
            Catalog.Account data = new Catalog.Account();
            data.account = account;
            data.name = account;
            data.surname = "";
            data.msisdn = String.valueOf(5559000000L + nextUserId % 1000000);
            data.operator = "OTHER";
            data.paymentChannel = "ia";
            user = new User(data, nextUserId++);
            users.put(account, user);
        }
        return user;
    }

    /**
     * Exchanges the sign-in code "<account>:<uuid>" (each code once) for tokens; an account the data
     * set does not know is created on its first login. Null when the code is not acceptable.
     */
    Map<String, Object> authorizationCode(String code) {
        int colon = code == null ? -1 : code.indexOf(':');
        if (colon <= 0 || !usedCodes.add(code)) return null;
        String account = code.substring(0, colon);
        try {
            UUID.fromString(code.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (!account.matches("[A-Za-z0-9._@+-]{1,64}")) return null;
        User user = userOrCreate(account);
        boolean firstLogin = !user.loggedInBefore;
        user.loggedInBefore = true;
        return issue(user, firstLogin);
    }

    /** A new token pair for the refresh token's user (refresh tokens are used once); null if unknown. */
    Map<String, Object> refresh(String refreshToken) {
        User user = refreshToken == null ? null : refreshTokens.remove(refreshToken);
        return user == null ? null : issue(user, false);
    }

    private Map<String, Object> issue(User user, boolean firstLogin) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("sub", user.data.account);
        claims.put("msisdn", user.msisdn());
        claims.put("uniqueId", user.uniqueId);
        claims.put("firstLogin", firstLogin);
        claims.put("iat", now);
        claims.put("exp", now + ACCESS_SECONDS);
        claims.put("jti", UUID.randomUUID().toString());
        String access = jwt(claims);
        String refresh = Media.randomToken(32);
        accessTokens.put(access, new Session(user, (now + ACCESS_SECONDS) * 1000));
        refreshTokens.put(refresh, user);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("accessToken", access);
        reply.put("tokenType", "Bearer");
        reply.put("expiresIn", ACCESS_SECONDS);
        reply.put("refreshToken", refresh);
        reply.put("scope", "read write");
        return reply;
    }

    private String jwt(Map<String, Object> claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String header = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String payload = b64.encodeToString(Json.write(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            byte[] signature = mac.doFinal((header + "." + payload).getBytes(StandardCharsets.US_ASCII));
            return header + "." + payload + "." + b64.encodeToString(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user of a current access token; null when it is unknown, expired or made stale. */
    User byAccessToken(String token) {
        Session s = accessTokens.get(token);
        if (s == null) return null;
        if (s.expiresAt < System.currentTimeMillis()) {
            accessTokens.remove(token);
            return null;
        }
        return s.user;
    }

    /** Test hook: every access token issued so far stops working; refresh tokens still do. */
    void expireAccessTokens() { accessTokens.clear(); }
}
