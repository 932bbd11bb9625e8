/*
 * Sets LoanDetailPresenter's apiService field from a LoanApi provider. injectMembers rejects a
 * null presenter with NullPointerException, while the static injectApiService sets the field
 * without that check. Both ask the provider again on every call.
 */
package cn.cyvonor.mm.module.home.loandetail;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanDetailPresenter_MembersInjector implements MembersInjector<LoanDetailPresenter> {
  private final Provider<LoanApi> apiServiceProvider;

  public LoanDetailPresenter_MembersInjector(Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<LoanDetailPresenter> create(Provider<LoanApi> apiServiceProvider) {
    return new LoanDetailPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(LoanDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // apiService has package access, which lets this class write it directly.
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectApiService(
      LoanDetailPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
