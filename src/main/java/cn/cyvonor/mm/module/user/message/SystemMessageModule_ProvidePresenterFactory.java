/*
 * Produces SystemMessagePresenter instances on demand by resolving a view and a Context from their
 * providers and passing both to the module's providePresenter. It stores no result, so every get
 * resolves both inputs again and returns whatever the module builds. A null from the module is
 * rejected.
 */
package cn.cyvonor.mm.module.user.message;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SystemMessageModule_ProvidePresenterFactory implements Factory<SystemMessagePresenter> {
  private final SystemMessageModule module;

  private final Provider<SystemMessageContract.RepayView> viewProvider;

  private final Provider<Context> contextProvider;

  public SystemMessageModule_ProvidePresenterFactory(
      SystemMessageModule module,
      Provider<SystemMessageContract.RepayView> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled; otherwise a null input shows up later,
    // during get.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SystemMessagePresenter get() {  
    // A null from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SystemMessagePresenter> create(
      SystemMessageModule module,
      Provider<SystemMessageContract.RepayView> viewProvider,
      Provider<Context> contextProvider) {  
      return new SystemMessageModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
