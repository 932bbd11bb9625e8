/*
 * Wires the repay component. initialize links a Context provider backed by AppComponent, the view
 * provider from RepayModule, a presenter factory fed by both, and one members injector per screen.
 * Each inject method only delegates to the matching injector. The Builder needs both RepayModule
 * and AppComponent before build. None of these providers caches, so every inject call builds a
 * fresh RepayPresenter and calls getContext again.
 */
package cn.cyvonor.mm.module.home.repay;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepayComponentImpl implements RepayComponent {
  private Provider<Context> contextProvider;

  private Provider<RepayContract.View2> viewProvider;

  private Provider<RepayPresenter> presenterProvider;

  private MembersInjector<RepayFragment> repayFragmentInjector;

  private MembersInjector<RepayActivity> repayActivityInjector;

  private RepayComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: create stores the reference it is given, so each provider must exist before it
   * is passed on. The presenter factory needs the context and view providers, and both injectors
   * need the presenter factory.
   */
  private void initialize(final Builder builder) {

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.viewProvider = RepayModule_ProvideViewFactory.create(builder.repayModule);

    this.presenterProvider =
        RepayModule_ProvidePresenterFactory.create(
            builder.repayModule, contextProvider, viewProvider);

    this.repayFragmentInjector = RepayFragmentMembersInjector.create(presenterProvider);

    this.repayActivityInjector = RepayActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RepayFragment fragment) {
    repayFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RepayActivity activity) {
    repayActivityInjector.injectMembers(activity);
  }

  /**
   * Adapts AppComponent.getContext to a Provider and reads it on every get rather than once. A
   * null context is rejected with a NullPointerException carrying the message below.
   */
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
    private RepayModule repayModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are checked here, so an unset one fails at build time with
     * IllegalStateException rather than as a null later in initialize.
     */
    public RepayComponent build() {
      if (repayModule == null) {
        throw new IllegalStateException(RepayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RepayComponentImpl(this);
    }

    public Builder repayModule(RepayModule repayModule) {
      this.repayModule = Preconditions.checkNotNull(repayModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
