/*
 * Assigns LoanPlanFragment's presenter field from a provider. The component calls injectMembers,
 * and injectPresenter makes the same assignment without the null check.
 */
package cn.cyvonor.mm.module.home.borrow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanPlanFragment_MembersInjector implements MembersInjector<LoanPlanFragment> {
  /**
   * Queried again on every injection rather than once.
   */
  private final Provider<LoanPlanPresenter> presenterProvider;

  public LoanPlanFragment_MembersInjector(Provider<LoanPlanPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanPlanFragment> create(Provider<LoanPlanPresenter> presenterProvider) {
    return new LoanPlanFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanPlanFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
          LoanPlanFragment instance, Provider<LoanPlanPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
