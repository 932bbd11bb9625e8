/*
 * Dagger factory that builds an InitiativeRepayPresenter by calling the module's providePresenter
 * with values taken from the Context and view providers.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitiativeRepayModule_ProvidePresenterFactory implements Factory<InitiativeRepayPresenter> {
  private final InitiativeRepayModule module;
  private final Provider<Context> contextProvider;
  private final Provider<InitiativeRepayContract.View2> viewProvider;

  public InitiativeRepayModule_ProvidePresenterFactory(InitiativeRepayModule module, Provider<Context> contextProvider, Provider<InitiativeRepayContract.View2> viewProvider) {
    // Java assertions are checked only when enabled, so with them off a null argument is stored
    // here and fails later inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public InitiativeRepayPresenter get() {  
    return Preconditions.checkNotNull(
        module.providePresenter(contextProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InitiativeRepayPresenter> create(InitiativeRepayModule module, Provider<Context> contextProvider, Provider<InitiativeRepayContract.View2> viewProvider) {  
    return new InitiativeRepayModule_ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
