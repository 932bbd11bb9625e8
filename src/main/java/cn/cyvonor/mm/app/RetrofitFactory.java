package cn.cyvonor.mm.app;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The type Retrofit factory.
 */
public final class RetrofitFactory implements dagger.internal.Factory<Retrofit> {
  /**
   * Holds no Retrofit. Each get asks okHttpClientProvider for a client and builds a new Retrofit
   * around it.
   */
  private final NetworkModule networkModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Instantiates a new Retrofit factory.
   *
   * @param networkModule     the network module
   * @param okHttpClientProvider the ok http client provider
   */
  public RetrofitFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider) {
    // Checked only when assertions are enabled.
    assert networkModule != null;
    this.networkModule = networkModule;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public Retrofit provideRetrofit() {
    // Failures from Retrofit.Builder, such as a bad baseUrl, surface here on the first get. A null
    // result becomes NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(
        networkModule.provideRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Create factory.
   *
   * @param networkModule     the network module
   * @param okHttpClientProvider the ok http client provider
   * @return the factory
   */
  public static dagger.internal.Factory<Retrofit> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider) {
    // Static entry point. It is equivalent to the public constructor.
    return new RetrofitFactory(networkModule, okHttpClientProvider);
  }
}
