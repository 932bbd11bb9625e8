/*
 * Supplies the help-center view passed in at construction and a presenter built from that view and
 * a Context.
 */
package cn.cyvonor.mm.module.user.help;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class HelpCenterModule {
    HelpCenterContract.View view;

    public HelpCenterModule(HelpCenterContract.View view) {
        this.view = view;
    }

    @Provides
    public HelpCenterContract.View provideView(){
        return view;
    }

    @Provides
    public  HelpCenterPresenter providePresenter(HelpCenterContract.View view,Context context){
        return new HelpCenterPresenter(view,context);
    }


}
