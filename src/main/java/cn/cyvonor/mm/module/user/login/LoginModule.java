/*
 * Dagger module holding the View2 passed to its constructor; it provides that view and builds a
 * LoginPage from an injected Context and view.
 */
package cn.cyvonor.mm.module.user.login;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {


    private LoginContract.View2 view;

    public LoginModule(LoginContract.View2 view){
        this.view=view;
    }


    @Provides
    public LoginContract.View2 provideView() {
        return view;
    }


    @Provides
    public LoginPage providePresenter(Context context, LoginContract.View2 view) {
        return new LoginPage(context,view);
    }


}
