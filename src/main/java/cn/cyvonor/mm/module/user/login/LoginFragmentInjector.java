/*
 * Members injector that fills LoginFragment.presenter from a Provider<LoginPage>;
 * LoginComponentImpl creates it through create and calls it from injectLoginFragment.
 */
package cn.cyvonor.mm.module.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragmentInjector implements MembersInjector<LoginFragment> {
  private final Provider<LoginPage> presenterProvider;

  public LoginFragmentInjector(Provider<LoginPage> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<LoginPage> presenterProvider) {
    return new LoginFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectFragment(instance);
  }

  /**
   * Rejects a null fragment with NullPointerException, then assigns the field directly from
   * presenterProvider.get(), so the field must stay non-private and in the same package.
   */
  public void injectFragment(LoginFragment loginFragment) {
    if (loginFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    loginFragment.presenter = presenterProvider.get();
  }
}
