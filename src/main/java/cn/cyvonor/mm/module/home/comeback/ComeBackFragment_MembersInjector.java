/*
 * Sets ComeBackFragment's presenter field from a Provider when Dagger injects the fragment.
 */
package cn.cyvonor.mm.module.home.comeback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComeBackFragment_MembersInjector implements MembersInjector<ComeBackFragment> {
  private final Provider<ComeBackPresenter> presenterProvider;

  public ComeBackFragment_MembersInjector(Provider<ComeBackPresenter> presenterProvider) {  
    // Only checked when the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ComeBackFragment> create(Provider<ComeBackPresenter> presenterProvider) {  
      return new ComeBackFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ComeBackFragment instance) {  
    // A null fragment fails at once with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this static form does no null check on instance.
   */
  public static void injectPresenter(ComeBackFragment instance, Provider<ComeBackPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
