package cn.cyvonor.mm.module.information.authresult;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Despite its name this is the presenter's members injector: AppComponentImpl stores what create
 * returns as a MembersInjector and injects AuthResultPresenter with it.
 */
public final class AuthResultPresenter_Factory implements MembersInjector<AuthResultPresenter> {
  private final Provider<LoanApi> apiProvider;

  public AuthResultPresenter_Factory(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<AuthResultPresenter> create(Provider<LoanApi> apiProvider) {
    return new AuthResultPresenter_Factory(apiProvider);
  }

  @Override
  public void injectMembers(AuthResultPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(AuthResultPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
