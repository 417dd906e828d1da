package unnamed;

import android.content.Context;

import com.meltemex.dergilik.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Debug-build interceptor that notes the device's network type in the app log when a call fails
 * to reach the server. Requests and responses pass unchanged.
 */
public class DebugContextInterceptor implements Interceptor {

    private final Context context;

    public DebugContextInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            DergilikLogger.logError(DebugContextInterceptor.class,
                    request.url() + " failed on network " + AppUtils.getNetworkType(context), e);
            throw e;
        }
    }
}
