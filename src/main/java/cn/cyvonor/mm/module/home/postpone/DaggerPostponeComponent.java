/*
 * Assembles the object graph that gives PostponeActivity its presenter. The builder collects a
 * PostponeModule and an AppComponent, and initialize wires providers for the context, the view and
 * the presenter. inject then passes the activity to a members injector, which sets its presenter
 * field. build requires both inputs to be set, and initialize runs inside the constructor, before
 * inject can be called.
 */
package cn.cyvonor.mm.module.home.postpone;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPostponeComponent implements PostponeComponent {
  private Provider<Context> contextProvider;

  private Provider<PostponeContract.View2> viewProvider;

  /**
   * This provider is not cached, so each get builds a new PostponePresenter from the current
   * context and view.
   */
  private Provider<PostponePresenter> presenterProvider;

  private MembersInjector<PostponeActivity> postponeActivityMembersInjector;

  private DaggerPostponeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The presenter factory takes the context and view providers, and the
   * injector takes the presenter provider, so each must be created before the next.
   */
  private void initialize(final Builder builder) {

    this.contextProvider =
        new AppContextProvider(builder.appComponent);

    this.viewProvider =
        PostponeModule_ProvideViewFactory.create(builder.postponeModule);

    this.presenterProvider =
        PostponeModule_ProvidePresenterFactory.create(builder.postponeModule, contextProvider, viewProvider);

    this.postponeActivityMembersInjector =
        PostponeActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PostponeActivity activity) {
    postponeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PostponeModule postponeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with an IllegalStateException that names the first missing input; the module is
     * checked before the AppComponent.
     */
    public PostponeComponent build() {
      if (postponeModule == null) {
        throw new IllegalStateException(PostponeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostponeComponent(this);
    }

    public Builder module(PostponeModule postponeModule) {
      this.postponeModule = Preconditions.checkNotNull(postponeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's getContext into a Provider so the presenter factory can take it like
   * any other dependency.
   */
  private static class AppContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    AppContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // The context is fetched from the AppComponent on every call, and a null result throws a
      // NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
