/*
 * Dagger factory that builds an OperatorPresenter. It takes a view and a Context from its
 * providers and passes them to OperatorModule.providePresenter. Each get repeats both provider
 * calls and yields a new presenter. A null return from the module becomes a NullPointerException.
 */
package cn.cyvonor.mm.module.information.operator;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OperatorPresenterFactory
    implements Factory<OperatorPresenter> {
  private final OperatorModule module;
  private final Provider<OperatorContract.View2> viewProvider;
  private final Provider<Context> contextProvider;

  public OperatorPresenterFactory(
      OperatorModule module,
      Provider<OperatorContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled. Otherwise null arguments are stored and
    // fail on the first get.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OperatorPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OperatorPresenter> create(
      OperatorModule module,
      Provider<OperatorContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    return new OperatorPresenterFactory(module, viewProvider, contextProvider);
  }
}
