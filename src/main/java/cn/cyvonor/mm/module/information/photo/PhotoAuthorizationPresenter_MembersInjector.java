package cn.cyvonor.mm.module.information.photo;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the api field directly, so PhotoAuthorizationPresenter.api must stay non-private.
 */
public final class PhotoAuthorizationPresenter_MembersInjector
    implements MembersInjector<PhotoAuthorizationPresenter> {
  private final Provider<LoanApi> apiProvider;

  public PhotoAuthorizationPresenter_MembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PhotoAuthorizationPresenter> create(Provider<LoanApi> apiProvider) {
    return new PhotoAuthorizationPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PhotoAuthorizationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(PhotoAuthorizationPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
