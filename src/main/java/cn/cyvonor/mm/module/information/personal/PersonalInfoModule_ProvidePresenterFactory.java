/*
 * Produces PersonalInfoPresenter instances by pulling a view and a Context from their providers
 * and passing them to the module's providePresenter. Because providePresenter calls new each time,
 * every get() returns a fresh presenter tied to whatever view and Context the providers return at
 * that moment.
 */
package cn.cyvonor.mm.module.information.personal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersonalInfoModule_ProvidePresenterFactory implements Factory<PersonalInfoPresenter> {
  private final PersonalInfoModule module;
  private final Provider<PersonalInfoContract.View2> viewProvider;
  private final Provider<Context> contextProvider;

  public PersonalInfoModule_ProvidePresenterFactory(PersonalInfoModule module, Provider<PersonalInfoContract.View2> viewProvider, Provider<Context> contextProvider) { 
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonalInfoPresenter get() {  
    // A null result from the module fails here with the message below rather than reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalInfoPresenter> create(PersonalInfoModule module, Provider<PersonalInfoContract.View2> viewProvider, Provider<Context> contextProvider) {  
    return new PersonalInfoModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
