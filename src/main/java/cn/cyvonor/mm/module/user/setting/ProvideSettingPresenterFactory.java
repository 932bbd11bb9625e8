/*
 * Produces a SettingPresenter on demand. It fetches the view and context from their providers and
 * passes them, in that order, to SettingModule.providePresenter. A null result becomes a
 * NullPointerException.
 */
package cn.cyvonor.mm.module.user.setting;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSettingPresenterFactory implements Factory<SettingPresenter> {
  private final SettingModule module;
  private final Provider<SettingContract.SettingView> viewProvider;
  private final Provider<Context> contextProvider;

  public ProvideSettingPresenterFactory(SettingModule module,
                                        Provider<SettingContract.SettingView> viewProvider,
                                        Provider<Context> contextProvider) {
    // These assertions only run when the JVM has assertions enabled. Otherwise null providers are
    // stored and fail on the first get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingPresenter get() {
    // The order, view then context, matches providePresenter's signature and is the reverse of the
    // reset screen's factory.
    return Preconditions.checkNotNull(module.providePresenter(viewProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingPresenter> create(SettingModule module, Provider<SettingContract.SettingView> viewProvider, Provider<Context> contextProvider) {
    return new ProvideSettingPresenterFactory(module, viewProvider, contextProvider);
  }
}
