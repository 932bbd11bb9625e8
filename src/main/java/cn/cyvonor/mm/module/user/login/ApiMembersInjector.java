/*
 * Supplies a LoginPage with its LoanApi by reading it from a Provider. This happens either through
 * an injector built by create or through the static injectApi helper. Each call asks the provider
 * again, so whether pages share one LoanApi depends on that provider.
 */
package cn.cyvonor.mm.module.user.login;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiMembersInjector implements MembersInjector<LoginPage> {
  private final Provider<LoanApi> apiProvider;

  public ApiMembersInjector(Provider<LoanApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<LoginPage> create(Provider<LoanApi> apiProvider) {  
    return new ApiMembersInjector(apiProvider);
  }

  @Override public void injectMembers(LoginPage instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
  }

  public static void injectApi(LoginPage instance, Provider<LoanApi> apiProvider) {  
    instance.api = apiProvider.get();
  }
}
