/*
 * Sets a HelpCenterPresenter's apiService from a Provider of LoanApi; injectMembers rejects a null
 * instance, while the static injectApiService does not check it.
 */
package cn.cyvonor.mm.module.user.help;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpCenterPresenter_MembersInjector implements MembersInjector<HelpCenterPresenter> {
    private final Provider<LoanApi> apiServiceProvider;

    public HelpCenterPresenter_MembersInjector(Provider<LoanApi> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<HelpCenterPresenter> create(Provider<LoanApi> apiServiceProvider) {
        return new HelpCenterPresenter_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(HelpCenterPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection takes a fresh get, so whether presenters share one LoanApi depends on
            // the provider passed to create.
            instance.apiService = this.apiServiceProvider.get();
        }
    }

    public static void injectApiService(HelpCenterPresenter instance, Provider<LoanApi> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
