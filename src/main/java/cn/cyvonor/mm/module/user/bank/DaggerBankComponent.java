/*
 * Dagger component for the bank-card manager screen. The Builder collects a BankModule and an
 * AppComponent, and build() refuses to proceed until both are set. initialize then wires a Context
 * provider backed by AppComponent, a view provider backed by the module, and a presenter provider
 * fed by both. These feed the member injector that inject uses to fill BankManagerActivity's
 * fields.
 */
package cn.cyvonor.mm.module.user.bank;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBankComponent implements BankManagerComponent {
  private Provider<Context> contextProvider;

  private Provider<BankContract.View2> bankViewProvider;

  private Provider<BankPresenter> bankPresenterProvider;

  private MembersInjector<BankManagerActivity> bankActivityMembersInjector;

  private DaggerBankComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the ones created before it, ending with the
   * activity injector that inject relies on.
   */
  private void initialize(final Builder builder) {

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.bankViewProvider = BankModule_ProvideViewFactory.create(builder.bankModule);

    this.bankPresenterProvider = BankModule_ProvidePresenterFactory.create(builder.bankModule, contextProvider, bankViewProvider);

    this.bankActivityMembersInjector = BankManagerActivity_MembersInjector.create(bankPresenterProvider);
  }

  @Override
  public void inject(BankManagerActivity activity) {
    bankActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BankModule bankModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing input throws IllegalStateException here, before any provider is wired.
     */
    public BankManagerComponent build() {
      if (bankModule == null) {
        throw new IllegalStateException(BankModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBankComponent(this);
    }

    public Builder bankModule(BankModule bankModule) {
      // A null argument is rejected at once with a NullPointerException.
      this.bankModule = Preconditions.checkNotNull(bankModule);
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
      // The app component is asked on every get(), so this component caches no Context.
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
