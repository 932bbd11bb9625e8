/*
 * Exposes CompanyInfoModule.provideView as a Provider that returns the view the module was built
 * with.
 */
package cn.cyvonor.mm.module.information.company;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyInfoModule_ProvideViewFactory implements Factory<CompanyInfoContract.View2> {
  private final CompanyInfoModule module;

  public CompanyInfoModule_ProvideViewFactory(CompanyInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CompanyInfoContract.View2 get() {
    // Every get returns the same view stored in the module; if the module was built with null,
    // this throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompanyInfoContract.View2> create(CompanyInfoModule module) {
    return new CompanyInfoModule_ProvideViewFactory(module);
  }
}
