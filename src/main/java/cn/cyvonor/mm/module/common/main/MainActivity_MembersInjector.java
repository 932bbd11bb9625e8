/*
 * Fills MainActivity's application and presenter fields from providers supplied by the component.
 * injectMembers sets both fields in one call, and the static helpers set one field each from a
 * given provider.
 */
package cn.cyvonor.mm.module.common.main;

import cn.cyvonor.mm.app.NewLoanApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector
    implements MembersInjector<MainActivity> {
  private final Provider<NewLoanApplication> applicationProvider;
  private final Provider<HomePresenterImpl> presenterProvider;

  public MainActivity_MembersInjector(
      Provider<NewLoanApplication> applicationProvider,
      Provider<HomePresenterImpl> presenterProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NewLoanApplication> applicationProvider,
      Provider<HomePresenterImpl> presenterProvider) {
    return new MainActivity_MembersInjector(applicationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity throws a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked on every call. With the shown presenter factory, each injection
    // therefore gets a newly built presenter.
    instance.application = applicationProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectApplication(
      MainActivity instance, Provider<NewLoanApplication> applicationProvider) {
    instance.application = applicationProvider.get();
  }

  public static void injectPresenter(
      MainActivity instance, Provider<HomePresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
