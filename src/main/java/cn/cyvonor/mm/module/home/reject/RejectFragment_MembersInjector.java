/*
 * Fills RejectFragment's presenter field from a provider. get() is called once per injection, so
 * each fragment receives whatever the provider returns at that moment.
 */
package cn.cyvonor.mm.module.home.reject;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RejectFragment_MembersInjector implements MembersInjector<RejectFragment> {
  private final Provider<RejectPresenter> presenterProvider;

  public RejectFragment_MembersInjector(Provider<RejectPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RejectFragment> create(Provider<RejectPresenter> presenterProvider) {
    return new RejectFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RejectFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant that injects only the presenter; unlike injectMembers, it does not check
   * instance for null first.
   */
  public static void injectPresenter(RejectFragment instance, Provider<RejectPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
