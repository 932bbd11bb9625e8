/*
 * Builds a PostponePresenter on each get. It pulls the current Context and view from their
 * providers and passes them to the module's providePresenter. Nothing is cached, so every call
 * returns the result of a fresh providePresenter call.
 */
package cn.cyvonor.mm.module.home.postpone;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostponeModule_ProvidePresenterFactory implements Factory<PostponePresenter> {
  private final PostponeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PostponeContract.View2> viewProvider;

  public PostponeModule_ProvidePresenterFactory(
      PostponeModule module,
      Provider<Context> contextProvider,
      Provider<PostponeContract.View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public PostponePresenter get() {
    // A null result from providePresenter throws a NullPointerException with this message instead
    // of reaching the injected field.
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostponePresenter> create(
      PostponeModule module,
      Provider<Context> contextProvider,
      Provider<PostponeContract.View2> viewProvider) {
    return new PostponeModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
