/*
 * Sets the presenter field of a ReLoanFragment from a provider, either through an instance
 * injector or a static helper.
 */
package cn.cyvonor.mm.module.home.reloan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReLoanFragment_MembersInjector implements MembersInjector<ReLoanFragment> {
  private final Provider<ReLoanPresenter> presenterProvider;

  public ReLoanFragment_MembersInjector(Provider<ReLoanPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReLoanFragment> create(Provider<ReLoanPresenter> presenterProvider) {
    return new ReLoanFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReLoanFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so with the presenter factory a fresh presenter replaces
    // any earlier one.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check instance for null.
   */
  public static void injectPresenter(
      ReLoanFragment instance, Provider<ReLoanPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
