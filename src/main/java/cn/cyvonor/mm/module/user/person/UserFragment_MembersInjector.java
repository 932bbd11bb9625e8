/*
 * Gives a UserFragment its AvatarPresenter by assigning the package-visible presenter field from a
 * Provider. injectMembers throws NullPointerException for a null fragment, while injectPresenter
 * assigns without that check.
 */
package cn.cyvonor.mm.module.user.person;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<AvatarPresenter> presenterProvider;

  public UserFragment_MembersInjector(Provider<AvatarPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserFragment> create(Provider<AvatarPresenter> presenterProvider) {
    return new UserFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so which AvatarPresenter the fragment receives depends on that
    // provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UserFragment instance, Provider<AvatarPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
