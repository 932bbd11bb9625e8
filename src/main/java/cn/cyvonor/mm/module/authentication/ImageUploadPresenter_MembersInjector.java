/*
 * Sets ImageUploadPresenter's api field from a LoanApi provider, calling get() on each injection.
 */
package cn.cyvonor.mm.module.authentication;

import cn.cyvonor.mm.network.api.LoanApi;

import javax.inject.Provider;

public final class ImageUploadPresenter_MembersInjector implements dagger.MembersInjector<ImageUploadPresenter> {
  private final Provider<LoanApi> apiProvider;

  public ImageUploadPresenter_MembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static dagger.MembersInjector<ImageUploadPresenter> create(Provider<LoanApi> apiProvider) {
    return new ImageUploadPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(ImageUploadPresenter instance) {
    // injectMembers rejects a null target with its own message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  /**
   * Static variant with no null check: a null instance fails with a plain NullPointerException on
   * the field write.
   */
  public static void injectApi(ImageUploadPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
