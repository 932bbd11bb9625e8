/*
 * Members injector that sets SignContractActivity.presenter from a presenter provider. The
 * component calls injectMembers, which rejects a null activity before assigning. The static
 * injectPresenter does the same assignment without that null check.
 */
package cn.cyvonor.mm.module.information.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignContractActivityInjector implements MembersInjector<SignContractActivity> {
  private final Provider<SignContractPresenter> presenterProvider;

  public SignContractActivityInjector(Provider<SignContractPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignContractActivity> create(Provider<SignContractPresenter> presenterProvider) {
    return new SignContractActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignContractActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(SignContractActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      // The component supplies a PresenterFactory here, so each injection builds a new presenter.
      instance.presenter = presenterProvider.get();
    }
  }

  public static void injectPresenter(SignContractActivity instance, Provider<SignContractPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
