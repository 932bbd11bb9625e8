/*
 * Sets the presenter's apiService field from a Provider, calling get once per injection.
 * injectMembers rejects a null presenter with a NullPointerException, while the static
 * injectApiService writes the field without a null check.
 */
package cn.cyvonor.mm.module.user.feedback;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackPresenter_MembersInjector implements MembersInjector<FeedbackPresenter> {
  private final Provider<LoanApi> apiServiceProvider;

  public FeedbackPresenter_MembersInjector(Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<FeedbackPresenter> create(Provider<LoanApi> apiServiceProvider) {
    return new FeedbackPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectApiService(
      FeedbackPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
