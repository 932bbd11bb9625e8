/*
 * Takes the presenter provider that LoanComponentImpl passes in and applies it to a LoanFragment.
 * Both injectMembers and injectPresenter call the provider each time, so injecting a fragment
 * twice replaces the field with whatever the provider returns then.
 */
package cn.cyvonor.mm.module.home.loan;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field by direct assignment, so that field must not be private.
 */
public final class LoanFragment_MembersInjector implements MembersInjector<LoanFragment> {
  private final Provider<LoanPresenter> presenterProvider;

  public LoanFragment_MembersInjector(Provider<LoanPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanFragment> create(Provider<LoanPresenter> presenterProvider) {
    return new LoanFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanFragment instance) {
    // Rejects a null fragment with a message that names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment as injectMembers without the null check, so a null fragment throws
   * NullPointerException at the field write.
   */
  public static void injectPresenter(LoanFragment instance, Provider<LoanPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
