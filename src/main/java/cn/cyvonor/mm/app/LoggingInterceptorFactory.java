package cn.cyvonor.mm.app;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The type Logging interceptor factory.
 */
public final class LoggingInterceptorFactory implements dagger.internal.Factory<HttpLoggingInterceptor> {
  /**
   * Stateless apart from the module. Every get creates a new interceptor through the module.
   */
  private final NetworkModule networkModule;

  /**
   * Instantiates a new Logging interceptor factory.
   *
   * @param networkModule the network module
   */
  public LoggingInterceptorFactory(NetworkModule networkModule) {
    // Checked only when assertions are enabled.
    assert networkModule != null;
    this.networkModule = networkModule;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor();
  }

  public HttpLoggingInterceptor provideLoggingInterceptor() {
    // The module always returns a new interceptor, so this check can fail only if the module
    // changes to return null.
    return dagger.internal.Preconditions.checkNotNull(
        networkModule.provideLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Create factory.
   *
   * @param networkModule the network module
   * @return the factory
   */
  public static dagger.internal.Factory<HttpLoggingInterceptor> create(NetworkModule networkModule) {
    // Static entry point. It is equivalent to calling the constructor.
    return new LoggingInterceptorFactory(networkModule);
  }
}
