/*
 * Sets LoanFlowActivity's presenter field from a provider. LoanFlowComponentImpl makes one of
 * these through create and calls injectMembers from inject.
 */
package cn.cyvonor.mm.module.home.loanflow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanFlowActivity_MembersInjector implements MembersInjector<LoanFlowActivity> {
  private final Provider<LoanFlowPresenter> presenterProvider;

  public LoanFlowActivity_MembersInjector(Provider<LoanFlowPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanFlowActivity> create(Provider<LoanFlowPresenter> presenterProvider) {
    return new LoanFlowActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanFlowActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, and with the presenter factory used here that means a new
    // LoanFlowPresenter for every injection.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that sets the same field but skips the null check on instance.
   */
  public static void injectPresenter(LoanFlowActivity instance, Provider<LoanFlowPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
