/*
 * Fills a BillPresenterImpl's apiService field from a LoanApi provider.
 */
package cn.cyvonor.mm.module.bill;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillPresenterImpl_MembersInjector implements MembersInjector<BillPresenterImpl> {
  private final Provider<LoanApi> apiServiceProvider;

  public BillPresenterImpl_MembersInjector(Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<BillPresenterImpl> create(Provider<LoanApi> apiServiceProvider) {
      return new BillPresenterImpl_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(BillPresenterImpl instance) {
    // A null instance is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether instances share one LoanApi depends on
    // that provider.
    instance.apiService = apiServiceProvider.get();
  }

  /**
   * Static form that sets the field directly, without checking instance for null.
   */
  public static void injectPresenter(BillPresenterImpl instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
