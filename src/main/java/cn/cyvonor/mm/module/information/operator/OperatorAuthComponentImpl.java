/*
 * Builds the operator-auth dependency graph. A Builder collects an OperatorModule and an
 * AppComponent. initialize then chains the providers: the view comes from the module, the Context
 * comes from the AppComponent, and both feed the presenter factory. inject(activity) passes the
 * activity to the members injector, which writes a presenter into it. No provider here caches its
 * value, so each injection builds a new presenter.
 */
package cn.cyvonor.mm.module.information.operator;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 手机运营商auth
 */
public final class OperatorAuthComponentImpl implements OperatorAuthComponent {
  private Provider<OperatorContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<OperatorPresenter> presenterProvider;

  private MembersInjector<MobileOperatorAuthActivity> activityInjector;

  private OperatorAuthComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The view and context providers must exist before the presenter factory
   * captures them, and the presenter provider must exist before the injector captures it.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = OperatorViewFactory.create(builder.module);

    this.contextProvider = new ApplicationContextProvider(builder.appComponent);

    this.presenterProvider =
        OperatorPresenterFactory.create(builder.module, viewProvider, contextProvider);

    this.activityInjector = OperatorActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MobileOperatorAuthActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OperatorModule module;
    private AppComponent appComponent;

    private Builder() {}

    public OperatorAuthComponent build() {
      // build rejects a missing part with IllegalStateException that names the class, so
      // initialize never reads a null field. The setters below also reject null arguments through
      // checkNotNull.
      if (module == null) {
        throw new IllegalStateException(OperatorModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new OperatorAuthComponentImpl(this);
    }

    public Builder module(OperatorModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getContext to Provider<Context>. A null context is rejected with
   * NullPointerException at each get, not when the component is built.
   */
  private static class ApplicationContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ApplicationContextProvider(AppComponent appComponent) {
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
