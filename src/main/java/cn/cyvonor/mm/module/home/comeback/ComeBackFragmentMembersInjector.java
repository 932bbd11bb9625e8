/*
 * Supplies a ComeBackPresenter with its LoanApi. injectMembers and the static injectApiService
 * both set the presenter's apiService field from the Provider, calling get() once per injection.
 * The constructor asserts the provider is non-null only when assertions are enabled. injectMembers
 * rejects a null presenter with a NullPointerException.
 */
package cn.cyvonor.mm.module.home.comeback;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComeBackFragmentMembersInjector implements MembersInjector<ComeBackPresenter> {

    public ComeBackFragmentMembersInjector(Provider<LoanApi> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<ComeBackPresenter> create(Provider<LoanApi> apiServiceProvider) {
        return new ComeBackFragmentMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(ComeBackPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
    }

    public static void injectApiService(
            ComeBackPresenter instance, Provider<LoanApi> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }

    private final Provider<LoanApi> apiServiceProvider;
}
