/*
 * Supplies the company info view captured at construction and builds a presenter from that view
 * and a Context taken from the graph; the presenter method has no scope, so each request makes a
 * new presenter.
 */
package cn.cyvonor.mm.module.information.company;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * 提供单位信息页面的 View 与 Presenter
 */
@Module
public class CompanyInfoModule {
    CompanyInfoContract.View2 view;

    public CompanyInfoModule(CompanyInfoContract.View2 view) {
        this.view = view;
    }

    @Provides
    public CompanyInfoContract.View2 provideView() {
        return view;
    }

    @Provides
    public CompanyInfoPresenter providePresenter(CompanyInfoContract.View2 view, Context context) {
        return new CompanyInfoPresenter(view, context);
    }
}
