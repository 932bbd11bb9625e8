/*
 * Gives a SystemMessagePresenter its LoanApi by assigning the package-visible api field from a
 * Provider. injectMembers throws NullPointerException for a null instance, while injectApi does
 * the same assignment without that check.
 */
package cn.cyvonor.mm.module.user.message;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessagePresenter_MembersInjector
    implements MembersInjector<SystemMessagePresenter> {
  private final Provider<LoanApi> apiProvider;

  public SystemMessagePresenter_MembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<SystemMessagePresenter> create(Provider<LoanApi> apiProvider) {
    return new SystemMessagePresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SystemMessagePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether presenters share one LoanApi depends on the
    // provider's scope.
    instance.api = apiProvider.get();
  }

  public static void injectApi(
      SystemMessagePresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
