/*
 * Supplies the UserFragment as the contract view and builds the AvatarPresenter from that view and
 * the application Context.
 */
package cn.cyvonor.mm.module.user.person;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
  UserContract.View2 view;

  public UserModule(UserContract.View2 view) {
    this.view = view;
  }

  @Provides
  public UserContract.View2 provideView() {
    return view;
  }

  @Provides
  public AvatarPresenter providePresenter(UserContract.View2 view, Context context) {
    return new AvatarPresenter(view, context);
  }
}
