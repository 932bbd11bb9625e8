/*
 * Dagger factory that calls ContactInfoModule.provideView on each get. Preconditions.checkNotNull
 * turns a null view into a NullPointerException.
 */
package cn.cyvonor.mm.module.information.contact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContactViewFactory implements Factory<ContactInfoContract.ContactInfoView> {
  private final ContactInfoModule module;

  public ContactViewFactory(ContactInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ContactInfoContract.ContactInfoView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactInfoContract.ContactInfoView> create(ContactInfoModule module) {
    return new ContactViewFactory(module);
  }
}
