package com.meltemex.dergilik.jobs;

import com.meltemex.dergilik.utils.TokenStore;

import org.example.appserver.AppTestServer;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What a test sets up or checks on the server stand-in, asked the way the app asks: with the
 * signed-in app's current access token (another device of the same user, so to say).
 */
final class UserApi {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private UserApi() {
    }

    static String get(AppTestServer server, String path) {
        return call(server, "GET", path, null, null);
    }

    /**
     * Signs the account in on another device (the server's sign-in code, as the sign-in stand-in
     * makes it) and returns that device's access token.
     */
    static String signInElsewhere(AppTestServer server, String account) {
        String code = account + ":" + java.util.UUID.randomUUID();
        String body = send(server, null, "POST", "/api/v1/token",
                "{\"grantType\":\"authorization_code\",\"code\":\"" + code + "\"}", null);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"accessToken\"\\s*:\\s*\"([^\"]+)\"").matcher(body);
        if (!m.find()) {
            throw new AssertionError("no token in " + body);
        }
        return m.group(1);
    }

    /** A GET with another device's token (see signInElsewhere). */
    static String get(AppTestServer server, String token, String path) {
        return send(server, token, "GET", path, null, null);
    }

    static String put(AppTestServer server, String path) {
        return call(server, "PUT", path, "", null);
    }

    /** A POST with a JSON body, sent from another device of the user (its own terminal id). */
    static String postFromOtherDevice(AppTestServer server, String path, String json) {
        return call(server, "POST", path, json, "other-device");
    }

    private static String call(AppTestServer server, String method, String path, String json, String terminal) {
        String token = TokenStore.getInstance(RuntimeEnvironment.getApplication()).getAccessToken();
        return send(server, token, method, path, json, terminal);
    }

    private static String send(AppTestServer server, String token, String method, String path, String json, String terminal) {
        Request.Builder request = new Request.Builder().url(server.url() + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        if (terminal != null) {
            request.header("terminal-id", terminal);
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            String body = response.body().string();
            if (!response.isSuccessful()) {
                throw new AssertionError(method + " " + path + " -> " + response.code() + " " + body);
            }
            return body;
        } catch (IOException e) {
            throw new AssertionError(method + " " + path, e);
        }
    }
}
