/*
 * Provider that builds a BillPresenterImpl by pulling a Context and a BillView from their
 * providers and passing them to BillModule.providePresenter.
 */
package cn.cyvonor.mm.module.bill;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillModule_ProvidePresenterFactory implements Factory<BillPresenterImpl> {
  private final BillModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BillContract.BillView> viewProvider;

  /**
   * The asserts check for null only when JVM assertions are enabled.
   */
  public BillModule_ProvidePresenterFactory(BillModule module, Provider<Context> contextProvider, Provider<BillContract.BillView> viewProvider) {
    assert module != null;
      this.module = module;
    assert contextProvider != null;
      this.contextProvider = contextProvider;
    assert viewProvider != null;
      this.viewProvider = viewProvider;
  }

  @Override
  public BillPresenterImpl get() {
    // Both providers are resolved on every get, and a null result from the module method throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.providePresenter(contextProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BillPresenterImpl> create(BillModule module, Provider<Context> contextProvider, Provider<BillContract.BillView> viewProvider) {
    return new BillModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
