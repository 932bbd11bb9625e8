package cn.cyvonor.mm.app;

import android.content.Context;

import cn.cyvonor.mm.network.api.LoanApi;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Connects the module factories to the AppComponent accessors.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<NewLoanApplication> applicationProvider;

    private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    private Provider<Context> contextProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<LoanApi> apiServiceProvider;

    private Provider<Gson> gsonProvider;

    private DaggerAppComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each provider must exist before any provider that takes it. The
     * interceptor and context come first, then the client, then Retrofit, then the API.
     */
    private void initialize(final Builder builder) {

        // Unscoped, so each getApplication calls the module, which returns the same application
        // every time.
        this.applicationProvider = NewLoanApplicationFactory.create(builder.appModule);

        // DoubleCheck caches the first value it gets, giving one instance per component.
        this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptorFactory.create(builder.networkModule));

        this.contextProvider = ContextFactory.create(builder.appModule);

        this.okHttpClientProvider =
                DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, loggingInterceptorProvider, contextProvider));

        this.retrofitProvider =
                DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, okHttpClientProvider));

        this.apiServiceProvider =
                DoubleCheck.provider(ApiServiceFactory.create(builder.networkModule, retrofitProvider));

        // Gson is cached too, matching @Singleton on provideGson.
        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.appModule));
    }

    @Override
    public NewLoanApplication getApplication() {
        return applicationProvider.get();
    }

    @Override
    public Gson getGson() {
        return gsonProvider.get();
    }

    @Override
    public LoanApi getApiService() {
        return apiServiceProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        /**
         * Both modules are required. A missing one fails here with IllegalStateException rather
         * than at first use.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // Passing null throws NullPointerException immediately.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
