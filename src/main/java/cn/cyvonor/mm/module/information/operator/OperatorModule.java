/*
 * Dagger module that hands out the view given at construction. On every call it builds a new
 * OperatorPresenter from that view and a Context.
 */
package cn.cyvonor.mm.module.information.operator;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class OperatorModule {

  /**
   * provideView returns whatever is stored here. OperatorViewFactory turns a null value into a
   * NullPointerException.
   */
  OperatorContract.View2 view;

  public OperatorModule(OperatorContract.View2 view) {
    this.view = view;
  }

  @Provides
  public OperatorContract.View2 provideView() {
    return view;
  }

  /**
   * providerPresenter
   * @return
   */
  @Provides
  public OperatorPresenter providePresenter(OperatorContract.View2 view, Context context) {
    return new OperatorPresenter(view, context);
  }
}
