/*
 * Dagger members injector that fills AvatarPresenter's userApi field from a LoanApi provider.
 * injectMembers rejects a null instance before assigning, while the static injectApi makes the
 * same assignment with no null check.
 */
package cn.cyvonor.mm.module.user.person;

import cn.cyvonor.mm.network.api.LoanApi;

import javax.inject.Provider;

public final class AvatarPresenter_MembersInjector implements dagger.MembersInjector<AvatarPresenter> {
  private final Provider<LoanApi> apiProvider;

  public AvatarPresenter_MembersInjector(Provider<LoanApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static dagger.MembersInjector<AvatarPresenter> create(Provider<LoanApi> apiProvider) {  
    return new AvatarPresenter_MembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(AvatarPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that yields a shared LoanApi depends on how the
    // provider was bound.
    instance.userApi = apiProvider.get();
  }

  public static void injectApi(AvatarPresenter instance, Provider<LoanApi> apiProvider) {  
    instance.userApi = apiProvider.get();
  }
}
