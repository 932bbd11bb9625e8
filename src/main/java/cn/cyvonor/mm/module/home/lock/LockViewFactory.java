/*
 * Hands out the view stored in LockModule on each get, so every request returns the same fragment,
 * and turns a null view into a NullPointerException.
 */
package cn.cyvonor.mm.module.home.lock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LockViewFactory implements Factory<LockContract.View2> {
  private final LockModule module;

  public LockViewFactory(LockModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LockContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LockContract.View2> create(LockModule module) {
    return new LockViewFactory(module);
  }
}
