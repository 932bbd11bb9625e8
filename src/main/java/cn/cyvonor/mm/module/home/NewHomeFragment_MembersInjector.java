/*
 * Places a HomePresenter into a NewHomeFragment's presenter field, taking a value from the
 * provider on each injection. The assignment is done either by injectMembers or by the static
 * injectPresenter helper.
 */
package cn.cyvonor.mm.module.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewHomeFragment_MembersInjector implements MembersInjector<NewHomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public NewHomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewHomeFragment instance) {
    // Rejects a null fragment before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<NewHomeFragment> create(Provider<HomePresenter> presenterProvider) {
    return new NewHomeFragment_MembersInjector(presenterProvider);
  }

  /**
   * Performs the same assignment as injectMembers but without the null check, so a null instance
   * fails with a plain NullPointerException on the write.
   */
  public static void injectPresenter(NewHomeFragment instance, Provider<HomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
