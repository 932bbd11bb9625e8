/*
 * Sets a CouponPresenter's api field from a LoanApi provider in one of two ways: injectMembers
 * rejects a null instance, while the static injectApi takes its own provider and has no null
 * check.
 */
package cn.cyvonor.mm.module.user.coupon;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponPresenter_MembersInjector implements MembersInjector<CouponPresenter> {
  private final Provider<LoanApi> apiProvider;

  public CouponPresenter_MembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CouponPresenter> create(Provider<LoanApi> apiProvider) {
    return new CouponPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CouponPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so each presenter gets whatever the provider
    // returns for that call.
    instance.api = apiProvider.get();
  }

  public static void injectApi(CouponPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
