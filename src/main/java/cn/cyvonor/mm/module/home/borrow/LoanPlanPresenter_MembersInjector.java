/*
 * Assigns LoanPlanPresenter's apiService field from a provider. injectMembers checks for a null
 * presenter first, while injectApiService assigns directly.
 */
package cn.cyvonor.mm.module.home.borrow;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanPlanPresenter_MembersInjector
    implements MembersInjector<LoanPlanPresenter> {
  /**
   * Asked once per injection, so whether presenters share one LoanApi depends on this provider.
   */
  private final Provider<LoanApi> apiServiceProvider;

  public LoanPlanPresenter_MembersInjector(Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LoanPlanPresenter> create(
      Provider<LoanApi> apiServiceProvider) {
    return new LoanPlanPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LoanPlanPresenter instance) {
    // A null presenter is rejected with a NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectApiService(
          LoanPlanPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
