/*
 * Builds the object graph that gives LoanPageActivity its presenter. The Builder collects a
 * LoanModule and an AppComponent, and build() refuses to continue unless both are set. The private
 * constructor then wires the providers: the context comes from the app component, the view comes
 * from the module, and the presenter comes from the module plus those two providers. A members
 * injector wraps the presenter provider. inject() hands the activity to that injector, which asks
 * the presenter provider for a value on each call.
 */
package cn.cyvonor.mm.module.information.loan;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoanPageComponent implements LoanComponent {
  private Provider<Context> contextProvider;

  private Provider<LoanContract.LoanView> viewProvider;

  private Provider<LoanPresenterImpl> presenterProvider;

  private MembersInjector<LoanPageActivity> injector;

  private DaggerLoanPageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory takes the context and view providers, so they must exist
   * first, and the injector needs the finished presenter provider.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.viewProvider = LoanModule_ProvideViewFactory.create(builder.module);
    this.presenterProvider = LoanModule_ProvidePresenterFactory.create(builder.module, contextProvider, viewProvider);
    this.injector = PresenterMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoanPageActivity loanPageActivity) {
    injector.injectMembers(loanPageActivity);
  }

  public static final class Builder {
    private LoanModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must have been called; a missing one fails here with an IllegalStateException
     * naming the missing class, before any provider is built.
     */
    public LoanComponent build() {
      if (module == null) {
        throw new IllegalStateException(LoanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoanPageComponent(this);
    }

    /**
     * A null module is rejected at set time, so build() only ever sees a missing module, never a
     * null one.
     */
    public Builder setModule(LoanModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;

    ContextProvider(AppComponent component) {
      this.component = component;
    }
    @Override
    public Context get() {
      // Asks the app component on every get(); if it returns null, this fails at once instead of
      // handing null to the presenter factory.
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
