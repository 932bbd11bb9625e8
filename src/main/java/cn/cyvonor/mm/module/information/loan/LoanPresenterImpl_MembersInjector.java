/*
 * Fills LoanPresenterImpl's apiService and gson fields from their providers. injectMembers sets
 * both in one call, and each static helper sets one field. A null instance is refused with
 * NullPointerException before any field is written.
 */
package cn.cyvonor.mm.module.information.loan;

import cn.cyvonor.mm.network.api.LoanApi;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanPresenterImpl_MembersInjector implements MembersInjector<LoanPresenterImpl> {
  private final Provider<LoanApi> apiServiceProvider;

  private final Provider<Gson> gsonProvider;

  public LoanPresenterImpl_MembersInjector(
      Provider<LoanApi> apiServiceProvider, Provider<Gson> gsonProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LoanPresenterImpl> create(
      Provider<LoanApi> apiServiceProvider, Provider<Gson> gsonProvider) {
    return new LoanPresenterImpl_MembersInjector(apiServiceProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LoanPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked again on every injection, so whether instances are shared depends on
    // the providers' scope.
    instance.apiService = apiServiceProvider.get();
    instance.gson = gsonProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance for null; a null instance fails
   * on the field write.
   */
  public static void injectApiService(
      LoanPresenterImpl instance, Provider<LoanApi> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectGson(LoanPresenterImpl instance, Provider<Gson> gsonProvider) {
    instance.gson = gsonProvider.get();
  }
}
