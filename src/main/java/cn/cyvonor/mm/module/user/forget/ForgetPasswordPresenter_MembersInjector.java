/*
 * Writes a LoanApi taken from its Provider into a presenter's api field, asking the provider once
 * per injectMembers call.
 */
package cn.cyvonor.mm.module.user.forget;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_MembersInjector implements MembersInjector<ForgetPasswordPresenter> {
    private final Provider<LoanApi> apiProvider;

    public ForgetPasswordPresenter_MembersInjector(Provider<LoanApi> apiProvider) {
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public void injectMembers(ForgetPasswordPresenter instance) {
        injectApi(instance);
    }

    public void injectApi(ForgetPasswordPresenter instance) {
        // A null presenter is rejected with a message; the static injectApi below performs the
        // same write without this check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.api = apiProvider.get();
    }

    public static MembersInjector<ForgetPasswordPresenter> create(Provider<LoanApi> apiProvider) {
        return new ForgetPasswordPresenter_MembersInjector(apiProvider);
    }

    public static void injectApi(ForgetPasswordPresenter instance, Provider<LoanApi> apiProvider) {
        instance.api = apiProvider.get();
    }
}
