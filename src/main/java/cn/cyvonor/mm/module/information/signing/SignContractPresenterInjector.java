/*
 * Members injector that sets SignContractPresenter.api from a LoanApi provider. The instance
 * method rejects a null presenter before assigning, while the static injectApi assigns without
 * that check.
 */
package cn.cyvonor.mm.module.information.signing;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/** Used by dagger. not use directly. */
public final class SignContractPresenterInjector implements MembersInjector<SignContractPresenter> {
  private final Provider<LoanApi> apiProvider;

  public SignContractPresenterInjector(
      Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SignContractPresenter> create(
      Provider<LoanApi> apiProvider) {
    return new SignContractPresenterInjector(apiProvider);
  }

  @Override
  public void injectMembers(SignContractPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(SignContractPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // Each call asks the provider again, so any sharing of LoanApi instances comes from the
      // provider's own scope.
      instance.api = apiProvider.get();
    }
  }

  public static void injectApi(SignContractPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
