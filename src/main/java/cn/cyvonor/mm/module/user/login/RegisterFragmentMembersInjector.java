/*
 * Sets the presenter field of a RegisterFragment from a Provider<LoginPage>; the provider is asked
 * once per injectMembers call.
 */
package cn.cyvonor.mm.module.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragmentMembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<LoginPage> presenterProvider;

  public RegisterFragmentMembersInjector(Provider<LoginPage> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterFragment> create(Provider<LoginPage> presenterProvider) {  
    return new RegisterFragmentMembersInjector(presenterProvider);
  }

  /**
   * A null fragment throws at once, before the provider is called, so no presenter is created for
   * it.
   */
  @Override public void injectMembers(RegisterFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
