/*
 * Fills the presenter field of an InitiativeRepayActivity from a Provider. injectMembers rejects a
 * null activity with NullPointerException before writing, while the static injectPresenter writes
 * the field without that check.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitiativeRepayActivityMembersInjector implements MembersInjector<InitiativeRepayActivity> {
  /**
   * get() is called on each injection, so whether activities share a presenter depends on this
   * provider's binding.
   */
  private final Provider<InitiativeRepayPresenter> presenterProvider;

  public InitiativeRepayActivityMembersInjector(Provider<InitiativeRepayPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InitiativeRepayActivity> create(Provider<InitiativeRepayPresenter> presenterProvider) {  
      return new InitiativeRepayActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InitiativeRepayActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(InitiativeRepayActivity instance, Provider<InitiativeRepayPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
