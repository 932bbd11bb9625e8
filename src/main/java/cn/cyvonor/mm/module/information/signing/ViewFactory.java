/*
 * Factory that returns the view held by SignContractModule on each get(), and throws
 * NullPointerException if the module holds null. DaggerSignContractComponent hands it to
 * PresenterFactory as the presenter's view source.
 */
package cn.cyvonor.mm.module.information.signing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** A {@link dagger.internal.Factory} for the sign contract view. */
public final class ViewFactory implements Factory<SignContractMvp.View> {
  private final SignContractModule module;

  public ViewFactory(SignContractModule module) {
    assert module != null;
    this.module = module;
  }

  public SignContractMvp.View provideView() {  
    return Preconditions.checkNotNull(
        module.provideView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SignContractMvp.View get() {
    return provideView();
  }

  public static Factory<SignContractMvp.View> create(SignContractModule module) {    return new ViewFactory(module);
  }
}
