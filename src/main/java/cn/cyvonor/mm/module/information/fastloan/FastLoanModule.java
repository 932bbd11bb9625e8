/*
 * Supplies the view object handed in at construction. It builds a FastLoanPresenter from that view
 * and a Context taken from the graph.
 */
package cn.cyvonor.mm.module.information.fastloan;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class FastLoanModule {
    FastLoanContract.View2 view;

    public FastLoanModule(FastLoanContract.View2 view) {
        this.view = view;
    }

    @Provides
    public FastLoanContract.View2 provideView() {
        return this.view;
    }

    @Provides
    public FastLoanPresenter providePresenter(FastLoanContract.View2 view, Context context) {
        return new FastLoanPresenter(view, context);
    }

}
