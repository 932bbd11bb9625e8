/*
 * Dagger factory that builds a BankAddPresenter on each get(). It pulls a Context and a View2 from
 * their providers and passes them to BankAddModule.provideBankPresenter. Because that module
 * method constructs a new presenter, each get() returns a new instance, and a null result throws
 * NullPointerException.
 */
package cn.cyvonor.mm.module.user.bank.add;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BankAddModule_ProvideBankPresenterFactory implements Factory<BankAddPresenter> {
  private final BankAddModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BankAddContract.View2> viewProvider;

  public BankAddModule_ProvideBankPresenterFactory(
      BankAddModule module,
      Provider<Context> contextProvider,
      Provider<BankAddContract.View2> viewProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BankAddPresenter get() {
    // Both providers are read on every call, so the Context and the view are fetched again each
    // time.
    return Preconditions.checkNotNull(
        module.provideBankPresenter(contextProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BankAddPresenter> create(
      BankAddModule module,
      Provider<Context> contextProvider,
      Provider<BankAddContract.View2> viewProvider) {
    return new BankAddModule_ProvideBankPresenterFactory(module, contextProvider, viewProvider);
  }
}
