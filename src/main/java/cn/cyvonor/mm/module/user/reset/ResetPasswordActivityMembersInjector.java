/*
 * Fills the presenter field of a ResetPasswordActivity with a value taken from the presenter
 * provider.
 */
package cn.cyvonor.mm.module.user.reset;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordActivityMembersInjector implements MembersInjector<ResetPasswordActivity> {
  private final Provider<ResetPasswordPresenter> presenterProvider;

  public ResetPasswordActivityMembersInjector(Provider<ResetPasswordPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResetPasswordActivity> create(Provider<ResetPasswordPresenter> presenterProvider) {
    return new ResetPasswordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResetPasswordActivity instance) {
    // A null activity is rejected up front with NullPointerException, before the provider is asked
    // for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * This static variant writes the field directly without the null check, so a null instance fails
   * with a NullPointerException on the assignment itself.
   */
  public static void injectActivity(ResetPasswordActivity instance, Provider<ResetPasswordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
