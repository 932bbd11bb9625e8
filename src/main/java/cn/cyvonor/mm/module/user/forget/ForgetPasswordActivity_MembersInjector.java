/*
 * Sets the activity's presenter field from a Provider. The component's inject() reaches this
 * through injectMembers, and the provider is asked again on every call, so injecting twice
 * replaces the presenter.
 */
package cn.cyvonor.mm.module.user.forget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
    private final Provider<ForgetPasswordPresenter> presenterProvider;

    public ForgetPasswordActivity_MembersInjector(Provider<ForgetPasswordPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ForgetPasswordActivity instance) {
        injectActivity(instance);
    }

    public void injectActivity(ForgetPasswordActivity instance) {
        // A null activity fails here with a clear message, before any field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<ForgetPasswordActivity> create(Provider<ForgetPasswordPresenter> presenterProvider) {
        return new ForgetPasswordActivity_MembersInjector(presenterProvider);
    }

    /**
     * A static variant that does the same write but skips the null check.
     */
    public static void injectPresenter(ForgetPasswordActivity instance, Provider<ForgetPasswordPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
