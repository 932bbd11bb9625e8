/*
 * Dagger members injector that fills the apiService field of a SesameAuthPresenter with a LoanApi
 * taken from the provider given at construction. The instance method rejects a null presenter with
 * NullPointerException before assigning, while the static injectApi assigns directly with no such
 * check.
 */
package cn.cyvonor.mm.module.information.sesame;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Used by dagger. not use directly.
 */

public final class SesamePresenterInjector implements MembersInjector<SesameAuthPresenter> {
    private final Provider<LoanApi> apiProvider;

    public SesamePresenterInjector(Provider<LoanApi> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<SesameAuthPresenter> create(
            Provider<LoanApi> apiProvider) {
        return new SesamePresenterInjector(apiProvider);
    }

    @Override
    public void injectMembers(SesameAuthPresenter instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(SesameAuthPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection makes a fresh get() call, so whether presenters share one LoanApi
            // depends on how the supplied provider is scoped.
            instance.apiService = apiProvider.get();
        }
    }

    public static void injectApi(SesameAuthPresenter instance, Provider<LoanApi> apiProvider) {
        instance.apiService = apiProvider.get();
    }
}
