/*
 * Turns CompanyInfoModule.providePresenter into a Provider. It keeps the module and the providers
 * for the method's two arguments, and resolves them only when get is called. The asserts check the
 * arguments only when the JVM runs with assertions enabled.
 */
package cn.cyvonor.mm.module.information.company;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CompanyInfoModule_ProvidePresenterFactory implements Factory<CompanyInfoPresenter> {
  private final CompanyInfoModule module;

  private final Provider<CompanyInfoContract.View2> viewProvider;

  private final Provider<Context> contextProvider;

  public CompanyInfoModule_ProvidePresenterFactory(
      CompanyInfoModule module,
      Provider<CompanyInfoContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CompanyInfoPresenter get() {
    // Each call fetches fresh arguments and calls the module again, so callers get a new presenter
    // every time; a null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompanyInfoPresenter> create(
      CompanyInfoModule module,
      Provider<CompanyInfoContract.View2> viewProvider,
      Provider<Context> contextProvider) {
    return new CompanyInfoModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
