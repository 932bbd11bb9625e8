/*
 * Fills BillDetailActivity's presenter field with a presenter taken from the Provider given at
 * construction. injectMembers throws NullPointerException for a null activity. The static
 * injectPresenter makes the same assignment without that check, so a null instance fails there on
 * the field write instead.
 */
package cn.cyvonor.mm.module.user.billdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillDetailActivity_MembersInjector implements MembersInjector<BillDetailActivity> {
    private final Provider<BillDetailPresenter> presenterProvider;

    public BillDetailActivity_MembersInjector(Provider<BillDetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BillDetailActivity> create(Provider<BillDetailPresenter> presenterProvider) {
        return new BillDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BillDetailActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(BillDetailActivity instance, Provider<BillDetailPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
