/*
 * Assigns HomePresenter's injected fields from providers. injectMembers fills both api and gson
 * from fresh provider calls, and each static helper sets one field. The fields are written
 * directly, so they must stay non-private and the instance must already be constructed.
 */
package cn.cyvonor.mm.module.home;

import cn.cyvonor.mm.network.api.LoanApi;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  private final Provider<LoanApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public HomePresenter_MembersInjector(
      Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    // A null instance fails here with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static MembersInjector<HomePresenter> create(
      Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    return new HomePresenter_MembersInjector(apiProvider, gsonProvider);
  }

  /**
   * Sets only api; gson is left as it was.
   */
  public static void injectApi(HomePresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectGson(HomePresenter instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
