/*
 * Fills the presenter field of a FastLoanActivity from a provider, so the activity receives a
 * FastLoanPresenter built by the injection graph instead of creating one itself. create only wraps
 * the provider. injectMembers rejects a null activity, while the static injectPresenter assigns
 * without that check.
 */
package cn.cyvonor.mm.module.information.fastloan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastLoanActivityMembersInjector implements MembersInjector<FastLoanActivity> {
  /**
   * Queried again on each injection, so whether activities share a presenter depends on the
   * provider passed in.
   */
  private final Provider<FastLoanPresenter> presenterProvider;

  public FastLoanActivityMembersInjector(Provider<FastLoanPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FastLoanActivity> create(Provider<FastLoanPresenter> presenterProvider) {  
      return new FastLoanActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FastLoanActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(FastLoanActivity instance, Provider<FastLoanPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
