package cn.cyvonor.mm.module.home.loan;

import cn.cyvonor.mm.network.api.LoanApi;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets api and gson from the providers on every call. A null presenter throws
 * NullPointerException.
 */
public final class LoanPresenter_MembersInjector implements MembersInjector<LoanPresenter> {
  private final Provider<LoanApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public LoanPresenter_MembersInjector(Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoanPresenter> create(
      Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    return new LoanPresenter_MembersInjector(apiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LoanPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.api = apiProvider.get();
    instance.gson = gsonProvider.get();
  }

  public static void injectApi(LoanPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectGson(LoanPresenter instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
