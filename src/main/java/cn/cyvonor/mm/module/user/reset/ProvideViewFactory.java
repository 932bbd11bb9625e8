/*
 * Hands out the ResetView held by the module through provideView and throws NullPointerException
 * when the module returns null, so consumers never receive a missing view. create is a plain
 * shortcut for the constructor.
 */
package cn.cyvonor.mm.module.user.reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<ResetContract.ResetView> {
  private final ResetPasswordModule module;

  public ProvideViewFactory(ResetPasswordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ResetContract.ResetView get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetContract.ResetView> create(ResetPasswordModule module) {
    return new ProvideViewFactory(module);
  }
}
