/*
 * Builds the object graph for the reject screen. A Builder collects a RejectModule and an
 * AppComponent, and build() throws IllegalStateException if either is missing. The constructor
 * then wires the providers in dependency order. The view comes from the module and the Context is
 * pulled from AppComponent on each request; both feed the presenter factory, which the fragment's
 * members injector calls. Nothing is cached, so every inject call yields a new RejectPresenter.
 */
package cn.cyvonor.mm.module.home.reject;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RejectComponentImpl implements RejectComponent {
  private Provider<RejectContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<RejectPresenter> presenterProvider;

  private MembersInjector<RejectFragment> membersInjector;

  private RejectComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = RejectModule_ProvideViewFactory.create(builder.module);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // Created after viewProvider and contextProvider because the factory keeps references to both,
    // and assigning them later would hand it nulls.
    this.presenterProvider = RejectModule_ProvidePresenterFactory.create(builder.module, viewProvider, contextProvider);

    this.membersInjector = RejectFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(RejectFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private RejectModule module;

    private AppComponent appComponent;

    private Builder() {}

    public RejectComponent build() {
      if (module == null) {
        throw new IllegalStateException(RejectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RejectComponentImpl(this);
    }

    public Builder setModule(RejectModule module) {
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

    @Override
    public Context get() {
      // If AppComponent yields a null Context, this fails with NullPointerException here instead
      // of passing null on to the presenter.
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
