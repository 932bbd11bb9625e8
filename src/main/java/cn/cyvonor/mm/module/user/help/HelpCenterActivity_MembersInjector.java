/*
 * Sets a HelpCenterActivity's presenter field from a Provider, either through injectMembers or the
 * static injectPresenter; each call takes a new get from the provider.
 */
package cn.cyvonor.mm.module.user.help;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpCenterActivity_MembersInjector implements MembersInjector<HelpCenterActivity> {

    private final Provider<HelpCenterPresenter> presenterProvider;

    public HelpCenterActivity_MembersInjector(Provider<HelpCenterPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HelpCenterActivity> create(Provider<HelpCenterPresenter> presenterProvider) {
        return new HelpCenterActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HelpCenterActivity instance) {
        // A null activity fails here with NullPointerException before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }


    /**
     * Unlike injectMembers this has no null check, so a null instance fails on the field write.
     */
    public static void injectPresenter(HelpCenterActivity instance, Provider<HelpCenterPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
