package cn.cyvonor.mm.module.user.bank;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get builds a new presenter from a freshly fetched context and view.
 */
public final class BankModule_ProvidePresenterFactory implements Factory<BankPresenter> {
  private final BankModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BankContract.View2> viewProvider;

  public BankModule_ProvidePresenterFactory(
      BankModule module, Provider<Context> contextProvider, Provider<BankContract.View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BankPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankPresenter> create(
      BankModule module, Provider<Context> contextProvider, Provider<BankContract.View2> viewProvider) {
    return new BankModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
