/*
 * Wires LoanPlanFragment to a LoanPlanPresenter. The Builder collects a LoanPlanModule and an
 * AppComponent. initialize chains them into providers: the view and the Context feed the presenter
 * factory, and that factory feeds the fragment's members injector. inject then assigns the
 * fragment's presenter field. Both builder inputs must be set before build, or build throws.
 */
package cn.cyvonor.mm.module.home.borrow;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoanPlanComponent implements LoanPlanComponent {
  private Provider<LoanPlanContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<LoanPlanPresenter> presenterProvider;

  private MembersInjector<LoanPlanFragment> membersInjector;

  private DaggerLoanPlanComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = LoanPlanModule_ProvideViewFactory.create(builder.loanPlanModule);

    // The Context comes from the parent AppComponent on each get, not from the module.
    this.contextProvider = new Factory(builder.appComponent);

    // Created after the view and context providers because it keeps references to both. Nothing
    // caches its result, so each get builds a fresh presenter.
    this.presenterProvider =
        LoanPlanModule_ProvidePresenterFactory.create(
            builder.loanPlanModule, viewProvider, contextProvider);

    this.membersInjector = LoanPlanFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoanPlanFragment fragment) {
    // Each call pulls a new presenter through the chain, so injecting the same fragment twice
    // replaces its presenter with a second instance.
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LoanPlanModule loanPlanModule;

    private AppComponent appComponent;

    private Builder() {}

    public LoanPlanComponent build() {
      // Both dependencies are required, and the message names the missing class; an unset module
      // gives "cn.cyvonor.mm.module.home.borrow.LoanPlanModule must be set".
      if (loanPlanModule == null) {
        throw new IllegalStateException(LoanPlanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoanPlanComponent(this);
    }

    public Builder loanPlanModule(LoanPlanModule loanPlanModule) {
      // Null is rejected here at once, so the checks in build only catch a setter that was never
      // called.
      this.loanPlanModule = Preconditions.checkNotNull(loanPlanModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class Factory implements Provider<Context> {
    private final AppComponent appComponent;

    Factory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // If the parent component returns a null Context, this throws a NullPointerException rather
      // than passing null on to the presenter.
      return Preconditions.checkNotNull(
              appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
