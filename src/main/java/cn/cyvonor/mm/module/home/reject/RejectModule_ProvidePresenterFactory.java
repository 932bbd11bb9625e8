/*
 * Produces a RejectPresenter on each get() by pulling the view and the Context from their
 * providers and handing them to RejectModule.providePresenter. Nothing is cached, so two calls
 * yield two presenters.
 */
package cn.cyvonor.mm.module.home.reject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RejectModule_ProvidePresenterFactory implements Factory<RejectPresenter> {
  private final RejectModule module;

  private final Provider<RejectContract.View2> viewProvider;

  private final Provider<Context> contextProvider;

  public RejectModule_ProvidePresenterFactory(RejectModule module, Provider<RejectContract.View2> viewProvider, Provider<Context> contextProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null dependency
    // surfaces on the first get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RejectPresenter get() {
    // The view is fetched before the Context; a null presenter from the module throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RejectPresenter> create(RejectModule module, Provider<RejectContract.View2> viewProvider, Provider<Context> contextProvider) {
    return new RejectModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
