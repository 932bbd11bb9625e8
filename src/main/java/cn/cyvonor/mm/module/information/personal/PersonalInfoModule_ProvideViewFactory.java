/*
 * Serves the view stored in a PersonalInfoModule to anything that asks for
 * PersonalInfoContract.View2, returning that same stored object on every get().
 */
package cn.cyvonor.mm.module.information.personal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalInfoModule_ProvideViewFactory implements Factory<PersonalInfoContract.View2> {
  private final PersonalInfoModule module;

  public PersonalInfoModule_ProvideViewFactory(PersonalInfoModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public PersonalInfoContract.View2 get() {  
    // If the module was constructed with a null view, this throws instead of returning null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersonalInfoContract.View2> create(PersonalInfoModule module) {  
    return new PersonalInfoModule_ProvideViewFactory(module);
  }
}
