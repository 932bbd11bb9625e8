package cn.cyvonor.mm.app;

import android.content.Context;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The type Ok http client factory.
 */
public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  /**
   * Builds a new OkHttpClient on every get. Caching, if any, must come from whoever wraps this
   * factory.
   */
  private final NetworkModule networkModule;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Instantiates a new Ok http client factory.
   *
   * @param networkModule             the network module
   * @param loggingInterceptorProvider the logging interceptor provider
   * @param context                   the context provider
   */
  public OkHttpClientFactory(NetworkModule networkModule, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,Provider<Context> context) {
    // The asserts run only when assertions are enabled. A null argument is otherwise stored and
    // fails when get is called.
    assert networkModule != null;
    this.networkModule = networkModule;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    assert context != null;
    this.contextProvider = context;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public OkHttpClient provideOkHttpClient() {
    // Arguments are evaluated left to right, so the logging interceptor is fetched before the
    // context. The module throws NullPointerException if either configured timeout is null.
    return dagger.internal.Preconditions.checkNotNull(
        networkModule.provideOkHttpClient(loggingInterceptorProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Create factory.
   *
   * @param networkModule             the network module
   * @param loggingInterceptorProvider the logging interceptor provider
   * @param context                   the context provider
   * @return the factory
   */
  public static dagger.internal.Factory<OkHttpClient> create(NetworkModule networkModule, Provider<HttpLoggingInterceptor> loggingInterceptorProvider,Provider<Context> context) {
    // Static entry point. Argument order is module, interceptor provider, then context provider.
    return new OkHttpClientFactory(networkModule, loggingInterceptorProvider,context);
  }
}
