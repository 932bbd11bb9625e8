/*
 * Fills the repayPresenter field of a RepayFragment from a RepayPresenter provider. injectMembers
 * rejects a null fragment, whereas the static injectPresenter assigns without that check. Both ask
 * the provider anew on each call, so the fragment gets its own presenter, separate from any
 * injected into RepayActivity.
 */
package cn.cyvonor.mm.module.home.repay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepayFragmentMembersInjector implements MembersInjector<RepayFragment> {
  private final Provider<RepayPresenter> presenterProvider;

  public RepayFragmentMembersInjector(Provider<RepayPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RepayFragment> create(Provider<RepayPresenter> presenterProvider) {
    return new RepayFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RepayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repayPresenter = presenterProvider.get();
  }

  public static void injectPresenter(RepayFragment instance, Provider<RepayPresenter> presenter) {
    instance.repayPresenter = presenter.get();
  }
}
