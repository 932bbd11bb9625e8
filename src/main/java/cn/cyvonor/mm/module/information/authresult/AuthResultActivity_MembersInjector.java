/*
 * Puts an AuthResultPresenter from its Provider into AuthResultActivity.presenter. injectMembers
 * throws NullPointerException for a null activity before writing; the static injectPresenter
 * writes without checking, so a null activity fails at the field write instead.
 */
package cn.cyvonor.mm.module.information.authresult;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthResultActivity_MembersInjector implements MembersInjector<AuthResultActivity> {
  private final Provider<AuthResultPresenter> presenterProvider;

  public AuthResultActivity_MembersInjector(Provider<AuthResultPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthResultActivity> create(Provider<AuthResultPresenter> presenterProvider) {  
      return new AuthResultActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthResultActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again, so this provider's binding decides whether one presenter
    // is reused.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AuthResultActivity instance, Provider<AuthResultPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
