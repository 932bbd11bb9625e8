/*
 * Dagger component that injects ContactInfoActivity. The builder demands both a ContactInfoModule
 * and an AppComponent. initialize then chains providers in order: view, context, presenter and
 * finally the activity's members injector. Each provider is passed into the next one, so
 * reordering these steps would hand a null provider forward. The providers are created once per
 * component and reused by every inject call.
 */
package cn.cyvonor.mm.module.information.contact;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactComponent implements ContactInfoComponent {
  private Provider<ContactInfoContract.ContactInfoView> contactViewProvider;
  private Provider<Context> contextProvider;
  private Provider<ContactPresenter> contactPresenterProvider;
  private MembersInjector<ContactInfoActivity> contactInfoActivityMembersInjector;

  private DaggerContactComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.contactViewProvider = ContactViewFactory.create(builder.contactModule);

    // The context comes from the application component, not from the module.
    this.contextProvider = new ContextProvider(builder.appComponent);

    // The presenter factory gets the module together with the view and context providers, so both
    // must already exist.
    this.contactPresenterProvider =
        ContactInfoModuleProvideFactory.create(
            builder.contactModule, contactViewProvider, contextProvider);

    this.contactInfoActivityMembersInjector =
        ContactInfoMembersInjector.create(contactPresenterProvider);
  }

  @Override
  public void inject(ContactInfoActivity activity) {
    contactInfoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ContactInfoModule contactModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the first missing dependency. The module is checked
     * before the app component.
     */
    public ContactInfoComponent build() {
      if (contactModule == null) {
        throw new IllegalStateException(ContactInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactComponent(this);
    }

    public Builder contactModule(ContactInfoModule contactModule) {
      // Null is rejected when it is set rather than at build time.
      this.contactModule = Preconditions.checkNotNull(contactModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // Calls the app component on every get and rejects a null context.
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
