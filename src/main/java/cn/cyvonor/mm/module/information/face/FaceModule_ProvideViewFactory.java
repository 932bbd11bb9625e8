package cn.cyvonor.mm.module.information.face;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the view held by the module on every get().
 */
public final class FaceModule_ProvideViewFactory implements Factory<FaceContract.View2> {
  private final FaceModule module;

  public FaceModule_ProvideViewFactory(FaceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FaceContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FaceContract.View2> create(FaceModule module) {
    return new FaceModule_ProvideViewFactory(module);
  }
}
