/*
 * Produces a LockPresenter on each get by taking a context and a view from its providers and
 * passing them to LockModule.providePresenter. It caches nothing, so every call returns whatever
 * the module builds, which in the shown module is a new presenter.
 */
package cn.cyvonor.mm.module.home.lock;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LockPresenterFactory implements Factory<LockPresenter> {
  private final LockModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LockContract.View2> viewProvider;

  public LockPresenterFactory(
      LockModule module,
      Provider<Context> contextProvider,
      Provider<LockContract.View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  /**
   * A null from the module becomes a NullPointerException with this message.
   */
  @Override
  public LockPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LockPresenter> create(
      LockModule module,
      Provider<Context> contextProvider,
      Provider<LockContract.View2> viewProvider) {
    return new LockPresenterFactory(module, contextProvider, viewProvider);
  }
}
