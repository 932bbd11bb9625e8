package cn.cyvonor.mm.report.interceptor;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.mm.report.ReportManager;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands every call to ReportManager.report(url, params, result), which decides from the URL
 * whether it is a behavior to report. The params are given as JSON text (form fields become a
 * JSON object, a JSON body is passed as it is), the result is the response body text. Reporting
 * never changes or fails the call itself.
 */
public class ReportInterceptor implements Interceptor {

    private static final String TAG = ReportInterceptor.class.getSimpleName();

    /**
     * Bodies longer than this are reported cut short.
     */
    private static final long MAX_RESULT = 1024 * 1024;

    private final Context context;

    public ReportInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        try {
            ReportManager manager = ReportManager.getInstance(context);
            String result = manager.stripBom(response.peekBody(MAX_RESULT).string());
            manager.report(request.url().toString(), requestParams(request.body()), result);
        } catch (IOException | RuntimeException | JSONException e) {
            Log.e(TAG, "report failed", e);
        }
        return response;
    }

    private static String requestParams(RequestBody body) throws IOException, JSONException {
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            JSONObject params = new JSONObject();
            for (int i = 0; i < form.size(); i++) {
                params.put(form.name(i), form.value(i));
            }
            return params.toString();
        }
        MediaType type = body == null ? null : body.contentType();
        if (type != null && "json".equals(type.subtype())) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        }
        return "";
    }
}
