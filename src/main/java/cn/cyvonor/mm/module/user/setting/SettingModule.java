/*
 * Holds the settings view given at construction and provides it. On each providePresenter call it
 * also provides a new SettingPresenter built from that view and a Context.
 */
package cn.cyvonor.mm.module.user.setting;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {

    SettingContract.SettingView view;

    public SettingModule(SettingContract.SettingView view){
        this.view=view;
    }

    @Provides
    public SettingContract.SettingView provideView(){
        return view;
    }

    @Provides
    public SettingPresenter providePresenter(SettingContract.SettingView view, Context context){
        return new SettingPresenter(view,context);
    }
}
