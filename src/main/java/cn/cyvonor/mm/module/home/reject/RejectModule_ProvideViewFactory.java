/*
 * Hands out the view stored in a RejectModule and throws NullPointerException if the module holds
 * a null view, so that case is caught here rather than in the presenter.
 */
package cn.cyvonor.mm.module.home.reject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RejectModule_ProvideViewFactory implements Factory<RejectContract.View2> {
  private final RejectModule module;

  public RejectModule_ProvideViewFactory(RejectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RejectContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RejectContract.View2> create(RejectModule module) {
    return new RejectModule_ProvideViewFactory(module);
  }
}
