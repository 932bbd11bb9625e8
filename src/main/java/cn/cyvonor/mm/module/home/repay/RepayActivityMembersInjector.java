/*
 * Fills the presenter field of a RepayActivity from a RepayPresenter provider. injectMembers
 * rejects a null activity before assigning, whereas the static injectPresenter assigns without
 * that check. Each call asks the provider again, so the factory wired in RepayComponentImpl yields
 * a new presenter per injection.
 */
package cn.cyvonor.mm.module.home.repay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepayActivityMembersInjector implements MembersInjector<RepayActivity> {
  private final Provider<RepayPresenter> presenterProvider;

  public RepayActivityMembersInjector(Provider<RepayPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepayActivity> create(Provider<RepayPresenter> presenterProvider) {
    return new RepayActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepayActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(RepayActivity instance, Provider<RepayPresenter> presenter) {
    instance.presenter = presenter.get();
  }
}
