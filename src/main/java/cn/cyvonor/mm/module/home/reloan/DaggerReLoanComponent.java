/*
 * Wires a ReLoanFragment's presenter from a ReLoanModule and an AppComponent. The Builder collects
 * both, build checks them, and initialize chains providers: the context comes from the
 * AppComponent, the view from the module, and both feed the presenter factory, whose output the
 * fragment injector assigns when inject is called. None of the providers cache their result, so
 * each inject call builds a new ReLoanPresenter.
 */
package cn.cyvonor.mm.module.home.reloan;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerReLoanComponent implements ReLoanComponent {
  private Provider<Context> contextProvider;

  private Provider<ReLoanContract.View2> viewProvider;

  private Provider<ReLoanPresenter> presenterProvider;

  private MembersInjector<ReLoanFragment> fragmentMembersInjector;

  private DaggerReLoanComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the context and view providers must exist before the presenter factory
   * captures them, and that factory must exist before the fragment injector is created from it.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.viewProvider = ReLoanModule_ProvideViewFactory.create(builder.reLoanModule);
    this.presenterProvider =
        ReLoanModule_ProvidePresenterFactory.create(
            builder.reLoanModule, contextProvider, viewProvider);
    this.fragmentMembersInjector = ReLoanFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ReLoanFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ReLoanModule reLoanModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both dependencies are required, so a missing one fails here with IllegalStateException
     * rather than later inside a provider.
     */
    public ReLoanComponent build() {
      if (reLoanModule == null) {
        throw new IllegalStateException(ReLoanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerReLoanComponent(this);
    }

    public Builder setReLoanModule(ReLoanModule reLoanModule) {
      this.reLoanModule = Preconditions.checkNotNull(reLoanModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks the context up on every get call instead of caching it, and turns a null result into a
   * NullPointerException.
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
}
