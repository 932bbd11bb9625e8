/*
 * Dagger module that supplies the screen's view and builds a presenter from that view and a
 * Context, which must come from AppComponent.
 */
package cn.cyvonor.mm.module.user.billdetail;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class BillDetailModule {
    BillDetailContract.View2 view;

    public BillDetailModule(BillDetailContract.View2 view) {
        this.view = view;
    }

    @Provides
    public BillDetailContract.View2 provideView() {
        return view;
    }

    @Provides
    public BillDetailPresenter providePresenter(BillDetailContract.View2 view, Context context) {
        return new BillDetailPresenter(view, context);
    }
}
