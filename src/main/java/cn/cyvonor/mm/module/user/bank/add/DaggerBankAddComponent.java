/*
 * Builds the object graph for BankAddActivity. The Builder collects a BankAddModule and an
 * AppComponent, and initialize() chains providers so that the presenter is made by the module from
 * a context taken from the AppComponent and a view taken from the module. inject() then hands the
 * activity to the members injector, which takes its presenter from that chain.
 */
package cn.cyvonor.mm.module.user.bank.add;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBankAddComponent implements BankAddComponent {
  private Provider<Context> contextProvider;

  private Provider<BankAddContract.View2> viewProvider;

  private Provider<BankAddPresenter> presenterProvider;

  private MembersInjector<BankAddActivity>
      activityMembersInjector;

  private DaggerBankAddComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the context and view providers must exist before the presenter factory that
   * takes them, and that factory must exist before the activity injector built on it.
   */
  private void initialize(final Builder builder) {

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.viewProvider = BankAddModule_ProvideViewFactory.create(builder.module);

    this.presenterProvider =
        BankAddModule_ProvideBankPresenterFactory.create(
            builder.module, contextProvider, viewProvider);

    this.activityMembersInjector =
        BankAddActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(BankAddActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BankAddModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both module and appComponent must be set first; a missing one throws IllegalStateException
     * naming its class.
     */
    public BankAddComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            BankAddModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBankAddComponent(this);
    }

    public Builder setModule(BankAddModule module) {
      // A null module is rejected here rather than at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Asks the AppComponent for its context on each call and throws if it returns null.
     */
    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
