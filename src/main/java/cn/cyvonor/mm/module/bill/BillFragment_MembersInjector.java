/*
 * Fills a BillFragment's presenter field with a value taken from the presenter provider.
 */
package cn.cyvonor.mm.module.bill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillFragment_MembersInjector implements MembersInjector<BillFragment> {
  private final Provider<BillPresenterImpl> presenterProvider;

  /**
   * The assert checks for null only when JVM assertions are enabled.
   */
  public BillFragment_MembersInjector(Provider<BillPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillFragment> create(Provider<BillPresenterImpl> presenterProvider) {
      return new BillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; with the factory DaggerBillComponent uses, this builds a
    // new presenter per injection.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that sets the field directly, without the null check on instance.
   */
  public static void injectFragment(BillFragment instance, Provider<BillPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
