/*
 * Fills HomePresenterImpl's two @Inject fields, api and gson, from the providers passed to create.
 * Each injection asks each provider once, so whether the presenter shares an instance or gets a
 * fresh one depends only on the provider.
 */
package cn.cyvonor.mm.module.common.main;

import cn.cyvonor.mm.network.api.LoanApi;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenterImpl_MembersInjector implements MembersInjector<HomePresenterImpl> {
  private final Provider<LoanApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public HomePresenterImpl_MembersInjector(
      Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    // Checked only when assertions are on; otherwise a null provider fails at the first
    // injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<HomePresenterImpl> create(
      Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    return new HomePresenterImpl_MembersInjector(apiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(HomePresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are direct field writes, so api and gson must stay non-private in HomePresenterImpl.
    instance.api = apiProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Sets one field on its own, with no null check on the presenter.
   */
  public static void injectApi(HomePresenterImpl instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectGson(HomePresenterImpl instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
