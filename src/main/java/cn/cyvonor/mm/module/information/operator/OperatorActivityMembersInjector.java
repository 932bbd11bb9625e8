/*
 * Fills the presenter field of a MobileOperatorAuthActivity from a Provider<OperatorPresenter>.
 * OperatorAuthComponentImpl builds it through create() and calls injectMembers from its
 * inject(activity).
 */
package cn.cyvonor.mm.module.information.operator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OperatorActivityMembersInjector
    implements MembersInjector<MobileOperatorAuthActivity> {
  private final Provider<OperatorPresenter> presenterProvider;

  public OperatorActivityMembersInjector(Provider<OperatorPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MobileOperatorAuthActivity> create(
      Provider<OperatorPresenter> presenterProvider) {
    return new OperatorActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MobileOperatorAuthActivity instance) {
    // A null activity fails at once with NullPointerException, before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every call. With the factory wired in OperatorAuthComponentImpl, each
    // injection gets a new presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that writes the field directly and has no null check on instance.
   */
  public static void injectPresenter(
      MobileOperatorAuthActivity instance, Provider<OperatorPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
