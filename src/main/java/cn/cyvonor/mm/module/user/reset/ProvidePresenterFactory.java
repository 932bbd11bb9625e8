/*
 * Supplies a ResetPasswordPresenter on each get() call. It pulls a Context and a ResetView from
 * their providers and passes both to the module's providePresenter method. A null result is
 * rejected.
 */
package cn.cyvonor.mm.module.user.reset;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<ResetPasswordPresenter> {
  private final ResetPasswordModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ResetContract.ResetView> viewProvider;

  public ProvidePresenterFactory(ResetPasswordModule module, Provider<Context> contextProvider, Provider<ResetContract.ResetView> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // A new context and view are fetched on every call. If providePresenter returns null,
    // checkNotNull throws NullPointerException with this message instead of handing null to the
    // injector.
    return Preconditions.checkNotNull(module.providePresenter(contextProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPasswordPresenter> create(ResetPasswordModule module, Provider<Context> contextProvider, Provider<ResetContract.ResetView> viewProvider) {
    return new ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
