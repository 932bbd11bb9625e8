/*
 * Wires the repay screen's dependencies in a fixed chain: the Context comes from the app
 * component, the view from the module, and the presenter factory takes the module plus both of
 * those providers. The chain is linked once in the constructor, and an activity members injector
 * is built from the presenter provider. `inject` then fills a given activity's injected fields
 * through that injector. `build` requires both `module(...)` and `appComponent(...)` to have been
 * called first; otherwise it throws `IllegalStateException` naming the missing type.
 */
package cn.cyvonor.mm.module.home.repay.initiative;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInitiativeRepayComponent implements InitiativeRepayComponent {
  private Provider<Context> contextProvider;

  private Provider<InitiativeRepayContract.View2> viewProvider;

  private Provider<InitiativeRepayPresenter> presenterProvider;

  private MembersInjector<InitiativeRepayActivity> membersInjector;

  private DaggerInitiativeRepayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are linked bottom-up because the presenter factory receives the context and view
   * providers as arguments, so both must exist before it is created. No Context is fetched here;
   * `appComponent.getContext()` runs only when the context provider's `get` is called.
   */
  private void initialize(final Builder builder) {

    this.contextProvider = new cn_cyvonor_mm_app_AppComponent_getContext(builder.appComponent);

    this.viewProvider =
        InitiativeRepayModule_ProvideViewFactory.create(builder.module);

    this.presenterProvider =
        InitiativeRepayModule_ProvidePresenterFactory.create(
            builder.module, contextProvider, viewProvider);

    this.membersInjector =
        InitiativeRepayActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(InitiativeRepayActivity activity) {
    // Call once per activity instance, after `build`; it fills that activity's `@Inject` fields.
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private InitiativeRepayModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks run at build time, so a forgotten setter fails here with the type's canonical
     * name rather than later during injection.
     */
    public InitiativeRepayComponent build() {
      if (module == null) {
        throw new IllegalStateException(InitiativeRepayModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerInitiativeRepayComponent(this);
    }

    public Builder module(InitiativeRepayModule module) {
      // A null module throws `NullPointerException` at once from the setter, so `build` only ever
      // sees a missing value when the setter was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the app component's `getContext()` method into a `Provider<Context>` so the presenter
   * factory can take it like any other provider.
   */
  private static class cn_cyvonor_mm_app_AppComponent_getContext implements Provider<Context> {
    private final AppComponent appComponent;

    cn_cyvonor_mm_app_AppComponent_getContext(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // A null Context from the app component throws `NullPointerException` with this message
      // instead of reaching the presenter.
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
