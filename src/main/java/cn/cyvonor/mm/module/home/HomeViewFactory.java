/*
 * Supplies the view held by a HomeModule to Dagger. It returns the same instance on each get call
 * and rejects a null view with a NullPointerException.
 */
package cn.cyvonor.mm.module.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewFactory implements Factory<HomeContract.View2> {
  private final HomeModule module;

  public HomeViewFactory(HomeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HomeContract.View2 get() {
    return  Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeContract.View2> create(HomeModule module) {
    return new HomeViewFactory(module);
  }
}
