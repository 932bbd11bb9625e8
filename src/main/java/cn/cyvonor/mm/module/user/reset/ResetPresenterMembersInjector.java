/*
 * Assigns the apiService field of a ResetPasswordPresenter from a LoanApi provider. injectMembers
 * first rejects a null presenter. The static injectPresenter writes the field without that check.
 */
package cn.cyvonor.mm.module.user.reset;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPresenterMembersInjector implements MembersInjector<ResetPasswordPresenter> {
  private final Provider<LoanApi> apiServiceProvider;

  public ResetPresenterMembersInjector(Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<ResetPasswordPresenter> create(Provider<LoanApi> apiServiceProvider) {
    return new ResetPresenterMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(ResetPasswordPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches a value from the provider. Whether it is a shared instance depends on that
    // provider's own scope.
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPresenter(ResetPasswordPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
