/*
 * Fills the activity's companyInfoPresenter field from a Provider, so the activity receives its
 * presenter after it is constructed rather than through its constructor. create wraps a provider
 * in a new injector, and injectMembers rejects a null activity before it assigns the field.
 */
package cn.cyvonor.mm.module.information.company;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompanyInfoActivityInjector implements MembersInjector<CompanyInfoActivity> {
  private final Provider<CompanyInfoPresenter> presenterProvider;

  public CompanyInfoActivityInjector(Provider<CompanyInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompanyInfoActivity> create(Provider<CompanyInfoPresenter> presenterProvider) {
    return new CompanyInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompanyInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.companyInfoPresenter = presenterProvider.get();
  }

  /**
   * Static path that makes the same assignment without the null check, so a null instance fails on
   * the field write.
   */
  public static void injectPresenter(
      CompanyInfoActivity instance, Provider<CompanyInfoPresenter> presenterProvider) {
    instance.companyInfoPresenter = presenterProvider.get();
  }
}
