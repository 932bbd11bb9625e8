/*
 * Dagger members injector that sets ContactPresenter.apiService from a Provider<LoanApi>. The
 * instance method rejects a null target. The static injectApiService does the same assignment
 * without that check, so a null instance fails on the field write.
 */
package cn.cyvonor.mm.module.information.contact;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactPresenterMembersInjector implements MembersInjector<ContactPresenter> {
  private final Provider<LoanApi> apiServiceProvider;

  public ContactPresenterMembersInjector(Provider<LoanApi> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public void injectMembers(ContactPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on each call, so whether presenters share one LoanApi depends on the
    // provider's scope.
    instance.apiService = apiServiceProvider.get();
  }

  public static MembersInjector<ContactPresenter> create(Provider<LoanApi> apiServiceProvider) {
    return new ContactPresenterMembersInjector(apiServiceProvider);
  }

  public static void injectApiService(
      ContactPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
