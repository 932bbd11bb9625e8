/*
 * Sets the package-private api field of a SettingPresenter from a LoanApi provider, either through
 * injectMembers on an instance or through the static injectApi.
 */
package cn.cyvonor.mm.module.user.setting;

import cn.cyvonor.mm.network.api.LoanApi;

import javax.inject.Provider;

public final class SettingPresenter_MembersInjector implements dagger.MembersInjector<SettingPresenter> {
  private final Provider<LoanApi> apiProvider;

  public SettingPresenter_MembersInjector(Provider<LoanApi> apiProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static dagger.MembersInjector<SettingPresenter> create(Provider<LoanApi> apiProvider) {
    return new SettingPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    // A null instance throws NullPointerException. The provider is asked anew on each injection,
    // so its scope decides whether presenters share one LoanApi.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(SettingPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }
}
