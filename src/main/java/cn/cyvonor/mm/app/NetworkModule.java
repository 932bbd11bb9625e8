package cn.cyvonor.mm.app;

import android.content.Context;
import android.util.Log;

import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.network.api.converter.JsonConverterFactory;
import cn.cyvonor.mm.network.api.interceptor.HeaderInterceptor;
import cn.cyvonor.mm.report.interceptor.ReportInterceptor;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The type Network module.
 * 进行网络请求的注入以及对网络请求的一些设置
 */
@dagger.Module public class NetworkModule {

    /**
     * The constant defaultTimeout.设定默认的超时时间
     */
    private static final Long defaultTimeout = 20L;

    /**
     * None of these is checked in the constructor. A null timeout throws NullPointerException only
     * when the client is built, because the Long is unboxed for the comparison with 0.
     */
    private final String baseUrl;
    private final Long connectTimeout;
    private final Long readTimeout;

    /**
     * Instantiates a new Network module.
     *
     * 因为网络请求会存在超时问题，在此处进行网络的超时处理
     *
     * @param baseUrl        the base url
     * @param connectTimeout the connect timeout
     * @param readTimeout    the read timeout
     */
    public NetworkModule(String baseUrl, Long connectTimeout, Long readTimeout) {
        // Values are stored as given. Timeouts are interpreted in seconds when the client is
        // built.
        this.baseUrl = baseUrl;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /**
     * Provide logging interceptor http logging interceptor.
     *
     * @return the http logging interceptor
     */
    @dagger.Provides @Singleton public HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Level.NONE keeps the interceptor in the chain but makes it log nothing. Raising the
        // level here changes logging for every request made through the client.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }

    /**
     * Provide ok http client.
     *
     * @param loggingInterceptor the logging interceptor
     * @param context            the context
     * @return the ok http client
     */
    @dagger.Provides @Singleton public OkHttpClient provideOkHttpClient(HttpLoggingInterceptor loggingInterceptor,
                                                      Context context) {
        Log.e("---------------", "OkHttpClient");
        // Interceptors run in the order they are added, so the order of these calls determines
        // which one sees each request first.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(loggingInterceptor)
                        .addInterceptor(new HeaderInterceptor(context))
                        .addInterceptor(new ReportInterceptor(context))
                        .addNetworkInterceptor(new StethoInterceptor())
                        .retryOnConnectionFailure(true);
        // 两个超时都为0时使用默认超时时间
        if (readTimeout == 0 && connectTimeout == 0) {
            // The replacement applies only when both values are 0; the 20-second default is then
            // used for both. If just one is 0, for example connect 0 and read 30, both are passed
            // unchanged and the 0 is not replaced.
            builder.connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                    .readTimeout(defaultTimeout, TimeUnit.SECONDS);

        } else {
            builder.connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS);
        }
        return builder.build();
    }

    /**
     * Provide retrofit retrofit.
     *
     * @param okHttpClient the ok http client
     * @return the retrofit
     */
    @dagger.Provides @Singleton
    public Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        // Retrofit rejects a null or malformed baseUrl here, and also one whose path does not end
        // in "/". Responses are parsed only by JsonConverterFactory. The RxJava adapter lets
        // LoanApi methods return RxJava types.
        return new Retrofit.Builder().baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Provide api service api service.
     *
     * @param retrofit the retrofit
     * @return the api service
     */
    @dagger.Provides @Singleton
    public LoanApi provideApiService(Retrofit retrofit) {
        // Retrofit builds a proxy for the LoanApi interface. Calls made on it go through the
        // Retrofit and OkHttpClient passed in.
        return retrofit.create(LoanApi.class);
    }
}
