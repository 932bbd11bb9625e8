package cn.cyvonor.mm.module.information.face;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new presenter on every get(). Nothing here caches it.
 */
public final class FaceModule_ProvidePresenterFactory implements Factory<FacePresenter> {
  private final FaceModule module;
  private final Provider<FaceContract.View2> viewProvider;
  private final Provider<Context> contextProvider;

  public FaceModule_ProvidePresenterFactory(
      FaceModule module, Provider<FaceContract.View2> viewProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacePresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacePresenter> create(
      FaceModule module, Provider<FaceContract.View2> viewProvider, Provider<Context> contextProvider) {
    return new FaceModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
