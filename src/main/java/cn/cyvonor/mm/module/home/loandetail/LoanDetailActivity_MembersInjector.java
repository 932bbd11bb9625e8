/*
 * Fills the presenter field of LoanDetailActivity from a presenter provider. injectMembers rejects
 * a null activity with NullPointerException, while injectPresenter sets the field directly without
 * that check. With the factory that DaggerLoanDetailComponent supplies, each call yields a new
 * presenter.
 */
package cn.cyvonor.mm.module.home.loandetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanDetailActivity_MembersInjector implements MembersInjector<LoanDetailActivity> {
  private final Provider<LoanDetailPresenter> presenterProvider;

  public LoanDetailActivity_MembersInjector(Provider<LoanDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanDetailActivity> create(Provider<LoanDetailPresenter> presenterProvider) {
    return new LoanDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      LoanDetailActivity instance, Provider<LoanDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
