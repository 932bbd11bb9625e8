/*
 * Sets the api field of a RepayPresenter from a LoanApi provider. injectMembers rejects a null
 * presenter before assigning, whereas the static injectApi assigns without that check. Both
 * request a LoanApi anew from the provider on each call.
 */
package cn.cyvonor.mm.module.home.repay;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepayPresenter_MembersInjector implements MembersInjector<RepayPresenter> {
  private final Provider<LoanApi> apiProvider;

  public RepayPresenter_MembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<RepayPresenter> create(Provider<LoanApi> apiProvider) {
    return new RepayPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(RepayPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(RepayPresenter instance, Provider<LoanApi> api) {
    instance.api = api.get();
  }
}
