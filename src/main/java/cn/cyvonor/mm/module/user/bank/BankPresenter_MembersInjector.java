/*
 * Dagger members injector for BankPresenter. It sets the package-private api field from a
 * Provider<LoanApi> and takes a fresh value from the provider on every injectMembers call; a null
 * instance throws NullPointerException.
 */
package cn.cyvonor.mm.module.user.bank;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankPresenter_MembersInjector implements MembersInjector<BankPresenter> {
  private final Provider<LoanApi> apiProvider;

  public BankPresenter_MembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(BankPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static MembersInjector<BankPresenter> create(Provider<LoanApi> apiProvider) {
    return new BankPresenter_MembersInjector(apiProvider);
  }

  /**
   * Static variant that reads the provider the same way but does not check instance for null.
   */
  public static void injectApi(BankPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
