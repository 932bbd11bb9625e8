package cn.cyvonor.mm.module.information.contact;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills the activity's presenter field with whatever the presenter provider returns at the moment
 * of injection. create wraps a provider in an injector, injectMembers rejects a null activity, and
 * injectPresenter does the same assignment statically without that null check.
 */
public final class ContactInfoMembersInjector implements MembersInjector<ContactInfoActivity> {

    private final Provider<ContactPresenter> presenterProvider;

    public ContactInfoMembersInjector(Provider<ContactPresenter> presenterProvider) {
        // The assert runs only when Java assertions are enabled; otherwise a null provider is kept
        // and fails later at get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ContactInfoActivity> create(Provider<ContactPresenter> presenterProvider) {
        return new ContactInfoMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ContactInfoActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(ContactInfoActivity instance, Provider<ContactPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }


}
