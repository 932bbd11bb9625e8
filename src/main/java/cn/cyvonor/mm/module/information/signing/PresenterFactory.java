package cn.cyvonor.mm.module.information.signing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} for the sign contract presenter.
 */
public final class PresenterFactory implements Factory<SignContractPresenter> {
  private final SignContractModule module;
  private final Provider<SignContractMvp.View> viewProvider;
  private final Provider<Context> contextProvider;

  public PresenterFactory(
      SignContractModule module, 
      Provider<SignContractMvp.View> viewProvider, 
      Provider<Context> contextProvider) {  
    // These asserts run only with -ea. Otherwise a null is stored and fails later, at get().
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * View and context are resolved on each call, and a new presenter is built each time. A null
   * result throws NullPointerException with this message.
   */
  public SignContractPresenter providePresenter() {  
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignContractPresenter get() {
    return providePresenter();
  }

  public static Factory<SignContractPresenter> create(
      SignContractModule module, 
      Provider<SignContractMvp.View> viewProvider, 
      Provider<Context> contextProvider) {   
    return new PresenterFactory(module, viewProvider, contextProvider);
  }
}
