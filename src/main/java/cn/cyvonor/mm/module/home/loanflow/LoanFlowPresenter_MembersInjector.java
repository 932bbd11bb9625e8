/*
 * Sets LoanFlowPresenter's api and gson fields from two providers. injectMembers checks the
 * instance for null and then sets both fields. The static injectApi and injectGson each set one
 * field without that check.
 */
package cn.cyvonor.mm.module.home.loanflow;

import cn.cyvonor.mm.network.api.LoanApi;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanFlowPresenter_MembersInjector implements MembersInjector<LoanFlowPresenter> {
  private final Provider<LoanApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public LoanFlowPresenter_MembersInjector(
      Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    // These asserts run only with Java assertions enabled, so a null provider would otherwise
    // surface later, in injectMembers.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoanFlowPresenter> create(
      Provider<LoanApi> apiProvider, Provider<Gson> gsonProvider) {
    return new LoanFlowPresenter_MembersInjector(apiProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LoanFlowPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // api is set before gson, each from its own provider. LoanFlowPresenter uses api to send the
    // request and gson to re-parse the response.
    instance.api = apiProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Static form that sets only api, leaving gson as it was.
   */
  public static void injectApi(LoanFlowPresenter instance, Provider<LoanApi> apiProvider) {
    instance.api = apiProvider.get();
  }

  public static void injectGson(LoanFlowPresenter instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
