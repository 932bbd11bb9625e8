/*
 * Fills the apiService field of a QuestionPresenter from a LoanApi provider, calling the provider
 * once per injection. The instance method rejects a null target before touching it. The static
 * injectApiService writes the field directly with no such check.
 */
package cn.cyvonor.mm.module.user.question;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionPresenterMembersInjector
    implements MembersInjector<QuestionPresenter> {
  private final Provider<LoanApi> apiServiceProvider;

  public QuestionPresenterMembersInjector(Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<QuestionPresenter> create(Provider<LoanApi> apiServiceProvider) {
    return new QuestionPresenterMembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(QuestionPresenter instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(QuestionPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      // This direct write works because apiService has package access and both classes are in the
      // same package.
      instance.apiService = apiServiceProvider.get();
  }

  public static void injectApiService(
      QuestionPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
