/*
 * Assigns a ReLoanPresenter's api and gson fields from their providers, either both at once
 * through injectMembers or one at a time through the static helpers.
 */
package cn.cyvonor.mm.module.home.reloan;

import cn.cyvonor.mm.network.api.LoanApi;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReLoanPresenter_MembersInjector implements MembersInjector<ReLoanPresenter> {
  private final Provider<LoanApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public ReLoanPresenter_MembersInjector(
      Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ReLoanPresenter> create(
      Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    return new ReLoanPresenter_MembersInjector(apiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ReLoanPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is fetched from its provider on every call, so whether repeated injection keeps
    // the same objects depends on the provider.
    instance.api = apiProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * The static helpers skip the null check on instance.
   */
  public static void injectApi(ReLoanPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectGson(ReLoanPresenter instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
