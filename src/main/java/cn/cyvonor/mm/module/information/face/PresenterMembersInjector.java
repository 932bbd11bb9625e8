package cn.cyvonor.mm.module.information.face;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * FacePresenter's members injector (AppComponentImpl imports it under this name). Not to be
 * confused with information.loan.PresenterMembersInjector, which injects LoanPageActivity.
 */
public final class PresenterMembersInjector implements MembersInjector<FacePresenter> {
  private final Provider<LoanApi> apiProvider;

  public PresenterMembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FacePresenter> create(Provider<LoanApi> apiProvider) {
    return new PresenterMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(FacePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(FacePresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
