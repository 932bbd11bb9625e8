/*
 * Sets LoanPageActivity's presenter field from a provider. The component uses the instance method,
 * which rejects a null activity before it assigns. The static injectPresenter assigns in the same
 * way without that check.
 */
package cn.cyvonor.mm.module.information.loan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PresenterMembersInjector
    implements MembersInjector<LoanPageActivity> {
  private final Provider<LoanPresenterImpl> presenterProvider;

  public PresenterMembersInjector(Provider<LoanPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanPageActivity> create(Provider<LoanPresenterImpl> presenterProvider) {
    return new PresenterMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanPageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call, so injecting again replaces the field with whatever the
    // provider returns then.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      LoanPageActivity instance, Provider<LoanPresenterImpl> presenterProvider) {
    // Unlike injectMembers, a null instance is not checked here and fails on the field write.
    instance.presenter = presenterProvider.get();
  }
}
