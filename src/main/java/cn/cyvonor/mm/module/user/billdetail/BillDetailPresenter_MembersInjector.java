/*
 * Fills BillDetailPresenter's apiService field with a LoanApi from the Provider given at
 * construction. injectMembers throws NullPointerException for a null presenter. The static
 * injectApiService does the same assignment without that check. The presenter's constructor relies
 * on this injection, since loadBillDetail uses apiService directly.
 */
package cn.cyvonor.mm.module.user.billdetail;

import cn.cyvonor.mm.network.api.LoanApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillDetailPresenter_MembersInjector implements MembersInjector<BillDetailPresenter> {
    private final Provider<LoanApi> apiServiceProvider;

    public BillDetailPresenter_MembersInjector(Provider<LoanApi> apiServiceProvider) {
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<BillDetailPresenter> create(Provider<LoanApi> apiServiceProvider) {
        return new BillDetailPresenter_MembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(BillDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiService = apiServiceProvider.get();
        }
    }

    public static void injectApiService(BillDetailPresenter instance, Provider<LoanApi> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
