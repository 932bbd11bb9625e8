/*
 * Dagger members injector for BankAddActivity. injectMembers sets the package-private presenter
 * field from a Provider<BankAddPresenter> and takes a new value from the provider each time it
 * runs. A null activity throws NullPointerException instead of being injected.
 */
package cn.cyvonor.mm.module.user.bank.add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankAddActivity_MembersInjector implements MembersInjector<BankAddActivity> {
  private final Provider<BankAddPresenter> presenterProvider;

  public BankAddActivity_MembersInjector(Provider<BankAddPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BankAddActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BankAddActivity> create(Provider<BankAddPresenter> presenterProvider) {
    return new BankAddActivity_MembersInjector(presenterProvider);
  }

  /**
   * Static form for injecting a single field; unlike injectMembers, it does not check instance for
   * null.
   */
  public static void injectPresenter(BankAddActivity instance, Provider<BankAddPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
