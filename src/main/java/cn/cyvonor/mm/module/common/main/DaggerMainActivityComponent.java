/*
 * Builds the dependency graph that fills MainActivity's injected fields. The Builder needs both a
 * MainModule and an AppComponent before build() succeeds, and build() passes itself to the private
 * constructor. initialize() then wires the providers: the application and Context come from the
 * AppComponent through two small adapter classes, and the view comes from the module. The
 * presenter factory combines the view and the Context. inject() hands the activity to a members
 * injector built from the application and presenter providers.
 */
package cn.cyvonor.mm.module.common.main;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.NewLoanApplication;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<NewLoanApplication> applicationProvider;
  private Provider<MainContract.View> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<HomePresenterImpl> presenterProvider;

  private MembersInjector<MainActivity> membersInjector;

  private DaggerMainActivityComponent(Builder builder) {

    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: viewProvider and contextProvider must be assigned before the presenter
   * factory captures them, and presenterProvider before the members injector does. Nothing is
   * wrapped in a cache, so each get() on presenterProvider builds a new presenter.
   */
  private void initialize(final Builder builder) {

    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.viewProvider = MainModule_ProvideViewFactory.create(builder.module);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.presenterProvider = MainModule_ProvidePresenterFactory.create(builder.module, viewProvider, contextProvider);
    this.membersInjector =
        MainActivity_MembersInjector.create(applicationProvider, presenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private MainModule module;
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails fast with an IllegalStateException that names the missing dependency, so a component
     * is never built with a null module or AppComponent.
     */
    public MainActivityComponent build() {
      if (module == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    public Builder module(MainModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getApplication() to a Provider. A null result is rejected with a
   * NullPointerException each time get() runs, not when the component is built.
   */
  private static class ApplicationProvider implements Provider<NewLoanApplication> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NewLoanApplication get() {
      return Preconditions.checkNotNull(
          appComponent.getApplication(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter for the AppComponent's Context, which the presenter factory reads each time it
   * builds a presenter.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
