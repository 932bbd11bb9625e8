package cn.cyvonor.mm.app;

import cn.cyvonor.mm.network.api.LoanApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The type Api service factory.
 */
public final class ApiServiceFactory implements dagger.internal.Factory<LoanApi> {
  private final NetworkModule networkModule;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Instantiates a new Api service factory.
   *
   * @param networkModule   the network module
   * @param retrofitProvider the retrofit provider
   */
  public ApiServiceFactory(NetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null is stored and fails on
    // the first get.
    assert networkModule != null;
    this.networkModule = networkModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoanApi get() {
    // Each call asks retrofitProvider for a Retrofit and passes it to the module, so instances are
    // shared only if that provider shares them.
    return provideApiService();
  }

  public LoanApi provideApiService() {
    // A null result from the module throws NullPointerException with this message instead of being
    // returned.
    return dagger.internal.Preconditions.checkNotNull(
        networkModule.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Create factory.
   *
   * @param networkModule    the network module
   * @param retrofitProvider the retrofit provider
   * @return the factory
   */
  public static dagger.internal.Factory<LoanApi> create(NetworkModule networkModule, Provider<Retrofit> retrofitProvider) {
    // Static entry point. It is equivalent to calling the constructor directly.
    return new ApiServiceFactory(networkModule, retrofitProvider);
  }
}
