/*
 * Exposes the module's stored view as a provider, rejecting a null view with NullPointerException
 * on each get.
 */
package cn.cyvonor.mm.module.home.reloan;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReLoanModule_ProvideViewFactory implements Factory<ReLoanContract.View2> {
  private final ReLoanModule module;

  public ReLoanModule_ProvideViewFactory(ReLoanModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReLoanContract.View2 get() {
    // The module returns the same stored view each time, so every get yields that one instance.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReLoanContract.View2> create(ReLoanModule module) {
    return new ReLoanModule_ProvideViewFactory(module);
  }
}
