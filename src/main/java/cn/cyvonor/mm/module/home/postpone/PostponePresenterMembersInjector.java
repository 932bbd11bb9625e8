/*
 * Dagger members injector that sets PostponePresenter's loanApi field from a LoanApi provider,
 * calling the provider again on every injection.
 */
package cn.cyvonor.mm.module.home.postpone;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostponePresenterMembersInjector implements MembersInjector<PostponePresenter> {
  private final Provider<LoanApi> apiProvider;

  public PostponePresenterMembersInjector(Provider<LoanApi> apiProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later, inside
    // injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<PostponePresenter> create(Provider<LoanApi> apiProvider) {  
      return new PostponePresenterMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(PostponePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loanApi = apiProvider.get();
  }

  /**
   * This static form skips the null check, so a null instance throws when the field is written.
   */
  public static void injectApiMember(PostponePresenter instance, Provider<LoanApi> apiProvider) {  
    instance.loanApi = apiProvider.get();
  }

}
