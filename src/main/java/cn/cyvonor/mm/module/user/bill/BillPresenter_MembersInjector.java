/*
 * Sets the apiService field of a BillPresenter from a Provider of LoanApi, calling get once per
 * injection. injectMembers rejects a null presenter with NullPointerException, while the static
 * injectPresenter skips that check and assigns directly.
 */
package cn.cyvonor.mm.module.user.bill;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillPresenter_MembersInjector implements MembersInjector<BillPresenter> {
  private final Provider<LoanApi> apiServiceProvider;

  public BillPresenter_MembersInjector(
      Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BillPresenter> create(
      Provider<LoanApi> apiServiceProvider) {
    return new BillPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(BillPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, which is what lets this class in the same package assign it.
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPresenter(
      BillPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
