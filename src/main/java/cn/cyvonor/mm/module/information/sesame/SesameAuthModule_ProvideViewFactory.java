/*
 * Wraps provideView as a Provider: each get returns the view the module was built with, and throws
 * NullPointerException if the module holds null.
 */
package cn.cyvonor.mm.module.information.sesame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SesameAuthModule_ProvideViewFactory implements Factory<SesameAuthContract.AuthView> {
  private final SesameAuthModule module;

  public SesameAuthModule_ProvideViewFactory(SesameAuthModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SesameAuthContract.AuthView get() {
    return Preconditions.checkNotNull(
        module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SesameAuthContract.AuthView> create(SesameAuthModule module) {
    return new SesameAuthModule_ProvideViewFactory(module);
  }
}
