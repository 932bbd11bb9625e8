/*
 * Fills the @Inject api field of a BankAddPresenter from a LoanApi Provider, either through an
 * instance made by create() or through the static injectApi().
 */
package cn.cyvonor.mm.module.user.bank.add;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankAddPresenter_MembersInjector implements MembersInjector<BankAddPresenter> {
  private final Provider<LoanApi> apiProvider;

  public BankAddPresenter_MembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<BankAddPresenter> create(Provider<LoanApi> apiProvider) {
    return new BankAddPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(BankAddPresenter instance) {
    // injectMembers rejects a null target, whereas injectApi has no such check; both take a fresh
    // get() from the provider on every call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(BankAddPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
