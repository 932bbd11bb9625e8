/*
 * Writes a LoanApi from its provider into the apiService field of an OperatorPresenter.
 * injectMembers rejects a null presenter; the static injectApiService writes without that check.
 */
package cn.cyvonor.mm.module.information.operator;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OperatorPresenterMembersInjector implements MembersInjector<OperatorPresenter> {
  private final Provider<LoanApi> apiServiceProvider;

  public OperatorPresenterMembersInjector(Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<OperatorPresenter> create(Provider<LoanApi> apiServiceProvider) {
    return new OperatorPresenterMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(OperatorPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any earlier value, so a second injection replaces the LoanApi.
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectApiService(
      OperatorPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
