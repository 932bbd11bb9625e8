/*
 * Writes a LoanApi taken from the Provider into a presenter's api field. injectMembers checks for
 * a null presenter first and throws NullPointerException, while the static injectApi skips that
 * check.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitiativeRepayPresenter_MembersInjector implements MembersInjector<InitiativeRepayPresenter> {
  private final Provider<LoanApi> apiProvider;

  public InitiativeRepayPresenter_MembersInjector(Provider<LoanApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<InitiativeRepayPresenter> create(Provider<LoanApi> apiProvider) {  
      return new InitiativeRepayPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(InitiativeRepayPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so presenters share one api only if the provider returns
    // the same object.
    instance.api = apiProvider.get();
  }

  public static void injectApi(InitiativeRepayPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
