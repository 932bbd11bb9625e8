package cn.cyvonor.mm.network.api.interceptor;

import android.content.Context;
import android.text.TextUtils;

import cn.cyvonor.mm.util.SpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every backend call carries: "clientType: android" and, once logged in, the
 * session token saved under "token" as "token: ...". The token is read per request, so a new login
 * or a logout applies to the next call.
 */
public class HeaderInterceptor implements Interceptor {

    private final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("clientType", "android");
        String token = SpUtils.getString(context, "token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
