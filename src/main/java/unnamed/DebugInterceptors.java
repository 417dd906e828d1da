package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptors that ServiceFactory adds to its clients in debug builds only. This build has no
 * HTTP inspector; the interceptor writes one line per call to the app log.
 */
public final class DebugInterceptors {

    private DebugInterceptors() {
    }

    /**
     * Logs method, URL, response code and time taken; the request and response pass unchanged.
     */
    public static Interceptor create() {
        return chain -> {
            Request request = chain.request();
            long start = System.nanoTime();
            Response response = chain.proceed(request);
            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            LogStore.add(request.method(), request.url().toString(), response.code(), tookMs);
            DergilikLogger.logDebug(DebugInterceptors.class,
                    request.method() + " " + request.url() + " -> " + response.code() + " (" + tookMs + " ms)");
            return response;
        };
    }
}
