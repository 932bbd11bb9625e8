/*
 * Dagger members injector that sets AuthFragment's presenter field. Every injection calls the
 * provider's get(), so the provider alone decides whether a new presenter is built each time.
 */
package cn.cyvonor.mm.module.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragmentMembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<ImageUploadPresenter> presenterProvider;

  public AuthFragmentMembersInjector(Provider<ImageUploadPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthFragment> create(
      Provider<ImageUploadPresenter> presenterProvider) {
    return new AuthFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    // A null fragment is rejected here, but the static injectPresenter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AuthFragment instance, Provider<ImageUploadPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
