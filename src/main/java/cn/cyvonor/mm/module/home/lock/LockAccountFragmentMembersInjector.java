/*
 * Sets LockAccountFragment's presenter field from a provider; DaggerLockComponent supplies the
 * presenter factory as that provider.
 */
package cn.cyvonor.mm.module.home.lock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LockAccountFragmentMembersInjector implements MembersInjector<LockAccountFragment> {
  private final Provider<LockPresenter> presenterProvider;

  public LockAccountFragmentMembersInjector(Provider<LockPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LockAccountFragment> create(Provider<LockPresenter> presenterProvider) {
    return new LockAccountFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LockAccountFragment instance) {
    // A null fragment fails with NullPointerException before the provider is asked, so no
    // presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that sets the field without the null check on instance.
   */
  public static void injectPresenter(
      LockAccountFragment instance, Provider<LockPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
