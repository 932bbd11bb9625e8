/*
 * Supplies the fragment as ComeBackContract.View2 and builds a ComeBackPresenter from that view
 * and a Context. The Context comes from AppComponent, the component's only dependency.
 */
package cn.cyvonor.mm.module.home.comeback;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ComeBackModule {
    private ComeBackContract.View2 view;

    public ComeBackModule(ComeBackContract.View2 view){
        this.view = view;
    }

    @Provides
    public ComeBackContract.View2 provideView(){
        return this.view;
    }

    @Provides
    public ComeBackPresenter providePresenter(Context context, ComeBackContract.View2 view){
        return new ComeBackPresenter(context, view);
    }
}
