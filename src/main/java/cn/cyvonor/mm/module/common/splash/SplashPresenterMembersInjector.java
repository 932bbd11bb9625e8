/*
 * Sets SplashPresenter's one @Inject field, api, from the provider given to create. injectMembers
 * and injectApi both read the provider on every call.
 */
package cn.cyvonor.mm.module.common.splash;

import cn.cyvonor.mm.network.api.LoanApi;

import javax.inject.Provider;

public final class SplashPresenterMembersInjector implements dagger.MembersInjector<SplashPresenter> {
  private final Provider<LoanApi> apiProvider;

  public SplashPresenterMembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static dagger.MembersInjector<SplashPresenter> create(Provider<LoanApi> apiProvider) {
    return new SplashPresenterMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    // A null presenter fails here with a clear message instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigned directly, so SplashPresenter.api must stay non-private.
    instance.api = apiProvider.get();
  }

  public static void injectApi(SplashPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
