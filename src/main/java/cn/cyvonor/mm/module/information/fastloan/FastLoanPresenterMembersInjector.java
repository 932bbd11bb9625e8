/*
 * Sets the api field of a FastLoanPresenter from a LoanApi provider. injectMembers refuses a null
 * presenter, while the static inject assigns directly. Each call fetches a LoanApi from the
 * provider.
 */
package cn.cyvonor.mm.module.information.fastloan;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FastLoanPresenterMembersInjector implements MembersInjector<FastLoanPresenter> {
  private final Provider<LoanApi> apiProvider;

  public FastLoanPresenterMembersInjector(Provider<LoanApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<FastLoanPresenter> create(Provider<LoanApi> apiProvider) {  
      return new FastLoanPresenterMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(FastLoanPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, so this class must stay in the presenter's
    // package.
    instance.api = apiProvider.get();
  }

  public static void inject(FastLoanPresenter instance, Provider<LoanApi> apiProvider) {  
    instance.api = apiProvider.get();
  }
}
