package cn.cyvonor.mm.module.information.contact;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a ContactPresenter on every get by asking the view and context providers for current
 * values and passing them to the module's providePresenter. It adds no caching of its own, so
 * whether callers share one presenter depends on how the factory is wrapped.
 */
public final class ContactInfoModuleProvideFactory implements Factory<ContactPresenter> {

  private final ContactInfoModule module;
  private final Provider<ContactInfoContract.ContactInfoView> viewProvider;
  private final Provider<Context> contextProvider;

  public ContactInfoModuleProvideFactory(ContactInfoModule module,
                                         Provider<ContactInfoContract.ContactInfoView> viewProvider,
                                         Provider<Context> contextProvider) {
    // These asserts only check anything when Java assertions are enabled; otherwise null arguments
    // are stored and fail later inside provide.
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactPresenter get() {
    return provide();
  }

  public ContactPresenter provide() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactPresenter> create(
      ContactInfoModule module,
      Provider<ContactInfoContract.ContactInfoView> viewProvider,
      Provider<Context> contextProvider) {
    return new ContactInfoModuleProvideFactory(module, viewProvider, contextProvider);
  }


}
