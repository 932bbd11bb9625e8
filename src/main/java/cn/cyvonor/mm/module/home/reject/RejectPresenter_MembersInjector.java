/*
 * Assigns RejectPresenter's apiService field from a Provider of LoanApi, either through a
 * MembersInjector instance or through the static helper.
 */
package cn.cyvonor.mm.module.home.reject;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RejectPresenter_MembersInjector implements MembersInjector {
  private final Provider<LoanApi> provider;

  @Override
  public void injectMembers(Object presenter) {
    injectApi((RejectPresenter) presenter);
  }

  public RejectPresenter_MembersInjector(Provider<LoanApi> provider) {
    // Checked only when the JVM runs with assertions enabled.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<RejectPresenter> create(Provider<LoanApi> provider) {
    return new RejectPresenter_MembersInjector(provider);
  }

  public void injectApi(RejectPresenter instance) {
    // injectApi rejects a null target here, while injectApiField below does no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = provider.get();
  }

  public static void injectApiField(RejectPresenter instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }
}
