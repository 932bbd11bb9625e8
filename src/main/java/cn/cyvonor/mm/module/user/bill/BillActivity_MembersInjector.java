/*
 * Fills the presenter field of a MyBillsActivity from a Provider of BillPresenter.
 * DaggerBillComponent builds this through create and calls injectMembers from its inject method.
 * Both injection paths call get on the provider each time, so the activity receives whatever
 * instance that provider yields at that moment.
 */
package cn.cyvonor.mm.module.user.bill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillActivity_MembersInjector implements MembersInjector<MyBillsActivity> {
  private final Provider<BillPresenter> presenterProvider;

  public BillActivity_MembersInjector(
      Provider<BillPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyBillsActivity> create(
      Provider<BillPresenter> presenterProvider) {
    return new BillActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyBillsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectActivity(
      MyBillsActivity instance, Provider<BillPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
