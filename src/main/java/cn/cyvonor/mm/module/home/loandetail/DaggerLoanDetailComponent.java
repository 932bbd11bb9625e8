/*
 * Builds the object graph for the loan detail screen and injects it into LoanDetailActivity.
 * Builder collects a LoanDetailModule and an AppComponent, and both are required. initialize then
 * chains providers: the Context comes from AppComponent, the view comes from the module, and the
 * presenter factory combines the two. inject hands the activity to a members injector that fills
 * its presenter field. No provider caches its result, so each inject call builds a fresh
 * LoanDetailPresenter.
 */
package cn.cyvonor.mm.module.home.loandetail;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoanDetailComponent implements LoanDetailComponent {
  private Provider<LoanDetailContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<LoanDetailPresenter> presenterProvider;

  private MembersInjector<LoanDetailActivity> loanDetailActivityMembersInjector;

  private DaggerLoanDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The Context and view providers are created first because the presenter factory captures both
    // when it is created.
    this.contextProvider = new ContextProvider(builder.appComponent);

    this.viewProvider = LoanDetailModule_ProvideViewFactory.create(builder.loanDetailModule);

    this.presenterProvider =
        LoanDetailModule_ProvidePresenterFactory.create(
            builder.loanDetailModule, contextProvider, viewProvider);

    this.loanDetailActivityMembersInjector =
        LoanDetailActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoanDetailActivity activity) {
    loanDetailActivityMembersInjector.injectMembers(activity);
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private LoanDetailModule loanDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever dependency was never set; the order in which
     * the two setters are called does not matter.
     */
    public LoanDetailComponent build() {
      if (loanDetailModule == null) {
        throw new IllegalStateException(LoanDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoanDetailComponent(this);
    }

    public Builder loanDetailModule(LoanDetailModule loanDetailModule) {
      this.loanDetailModule = Preconditions.checkNotNull(loanDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
