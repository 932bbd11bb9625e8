/*
 * Holds the view given by its caller and hands it back on request, and builds a new
 * PersonalInfoPresenter from that view plus a Context.
 */
package cn.cyvonor.mm.module.information.personal;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * 个人信息模块
 */
@Module
public class PersonalInfoModule {

    PersonalInfoContract.View2 view;

    public PersonalInfoModule(PersonalInfoContract.View2 view) {
        this.view = view;
    }

    @Provides
    public PersonalInfoContract.View2 provideView() {
        return view;
    }

    @Provides
    public PersonalInfoPresenter providePresenter(PersonalInfoContract.View2 view, Context context) {
        return new PersonalInfoPresenter(view, context);
    }
}
