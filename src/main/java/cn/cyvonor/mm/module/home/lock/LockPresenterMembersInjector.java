/*
 * Sets LockPresenter's apiService field from a LoanApi provider, asking the provider once per
 * injection.
 */
package cn.cyvonor.mm.module.home.lock;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockPresenterMembersInjector implements MembersInjector<LockPresenter> {
  private final Provider<LoanApi> apiServiceProvider;

  public LockPresenterMembersInjector(Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LockPresenter> create(Provider<LoanApi> apiServiceProvider) {
    return new LockPresenterMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LockPresenter instance) {
    // A null presenter fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * Static variant that sets the field without checking instance for null.
   */
  public static void injectApiService(
      LockPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
