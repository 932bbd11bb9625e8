/*
 * Assigns the presenter's api field from a Provider of LoanApi; injectMembers refuses a null
 * presenter, while injectApi skips that check.
 */
package cn.cyvonor.mm.module.information.company;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyInfoPresenterMembersInjector implements MembersInjector<CompanyInfoPresenter> {
  private final Provider<LoanApi> apiProvider;

  public CompanyInfoPresenterMembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CompanyInfoPresenter> create(Provider<LoanApi> apiProvider) {
    return new CompanyInfoPresenterMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CompanyInfoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get again on each injection, so whether presenters share one LoanApi depends on the
    // provider passed to create.
    instance.api = apiProvider.get();
  }

  public static void injectApi(CompanyInfoPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
