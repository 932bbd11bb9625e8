/*
 * Builds the object graph for LoanFragment. The Builder collects a LoanModule and an AppComponent,
 * and build rejects either one if it is missing. initialize then chains the providers: the context
 * and view providers feed the presenter factory, and that provider feeds the fragment's members
 * injector. inject runs this chain to set the fragment's presenter field.
 */
package cn.cyvonor.mm.module.home.loan;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires LoanFragment's presenter from LoanModule and from the Context that AppComponent exposes.
 * No provider is scoped, so each injection builds a new presenter.
 */
public final class LoanComponentImpl implements LoanComponent {
  /**
   * Calls AppComponent.getContext on each get instead of caching the result.
   */
  private Provider<Context> contextProvider;

  private Provider<LoanContract.View> viewProvider;

  private Provider<LoanPresenter> presenterProvider;

  private MembersInjector<LoanFragment> loanFragmentMembersInjector;

  /**
   * Reached only through Builder.build, after both inputs are checked.
   */
  private LoanComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider is built from the ones before it, so the presenter factory
   * needs contextProvider and viewProvider already in place.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.viewProvider = LoanModule_ProvideViewFactory.create(builder.loanModule);
    this.presenterProvider =
        LoanModule_ProvidePresenterFactory.create(builder.loanModule, contextProvider, viewProvider);
    this.loanFragmentMembersInjector = LoanFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoanFragment loanFragment) {
    // Each call runs the chain again and asks presenterProvider for a presenter once.
    loanFragmentMembersInjector.injectMembers(loanFragment);
  }

  public static final class Builder {
    private LoanModule loanModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are required. The error names the missing class, for example
     * "cn.cyvonor.mm.module.home.loan.LoanModule must be set".
     */
    public LoanComponent build() {
      if (loanModule == null) {
        throw new IllegalStateException(LoanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LoanComponentImpl(this);
    }

    public Builder module(LoanModule loanModule) {
      // A null argument fails here, at the setter call, instead of later in build.
      this.loanModule = Preconditions.checkNotNull(loanModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Wraps AppComponent.getContext as a Provider that the presenter factory can take.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // A null Context from AppComponent throws NullPointerException with this message instead of
      // reaching the presenter.
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
