/*
 * Wires SesameAuthActivity's presenter from a SesameAuthModule and an AppComponent. The Builder
 * collects both, and build refuses to continue unless each was set. initialize then chains
 * providers: the view factory and the AppComponent context feed the presenter factory, which feeds
 * the members injector. inject runs that injector, and none of these providers keeps its value, so
 * each inject call builds a new presenter.
 */
package cn.cyvonor.mm.module.information.sesame;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;
import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSesameAuthComponent implements SesameAuthComponent {
  private Provider<SesameAuthContract.AuthView> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<SesameAuthPresenter> presenterProvider;

  private MembersInjector<SesameAuthActivity> membersInjector;

  private DaggerSesameAuthComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must exist before the provider that takes it as an argument
   * is created.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = SesameAuthModule_ProvideViewFactory.create(builder.module);
    this.contextProvider = new AppContextProvider(builder.appComponent);
    this.presenterProvider =
        SesameAuthModule_ProvidePresenterFactory.create(
            builder.module, viewProvider, contextProvider);
    this.membersInjector = SesameAuthActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SesameAuthActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SesameAuthModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The two setters may be called in any order; a missing one fails here with
     * IllegalStateException naming its type.
     */
    public SesameAuthComponent build() {
      if (module == null) {
        throw new IllegalStateException(SesameAuthModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSesameAuthComponent(this);
    }

    public Builder sesameAuthModule(SesameAuthModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks AppComponent for the Context on every get and throws NullPointerException if that returns
   * null.
   */
  private static class AppContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    AppContextProvider(AppComponent appComponent) {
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
