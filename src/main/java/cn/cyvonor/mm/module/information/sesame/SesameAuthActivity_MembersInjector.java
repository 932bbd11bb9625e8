/*
 * Sets SesameAuthActivity's presenter field from a provider, with one get per injection.
 * injectMembers rejects a null activity with NullPointerException; injectPresenter writes the
 * field the same way for a given provider but without that check.
 */
package cn.cyvonor.mm.module.information.sesame;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SesameAuthActivity_MembersInjector implements MembersInjector<SesameAuthActivity> {
  private final Provider<SesameAuthPresenter> presenterProvider;

  public SesameAuthActivity_MembersInjector(Provider<SesameAuthPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SesameAuthActivity> create(
      Provider<SesameAuthPresenter> presenterProvider) {
    return new SesameAuthActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SesameAuthActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so the provider decides whether presenters are shared.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SesameAuthActivity instance, Provider<SesameAuthPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
