/*
 * Wires the company info screen's dependencies. A Builder collects the module and the app
 * component, both of which are required, and initialize chains the view provider and an app
 * Context provider into the presenter factory, which feeds the activity injector. inject then sets
 * the activity's presenter, and because the presenter provider caches nothing, each injection
 * builds a new presenter.
 */
package cn.cyvonor.mm.module.information.company;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCompanyInfoComponent implements CompanyInfoComponent {
  private Provider<CompanyInfoContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<CompanyInfoPresenter> presenterProvider;

  private MembersInjector<CompanyInfoActivity> companyInfoActivityMembersInjector;

  private DaggerCompanyInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory needs viewProvider and contextProvider to exist already,
   * and the activity injector needs presenterProvider.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = CompanyInfoModule_ProvideViewFactory.create(builder.module);
    this.contextProvider = new AppContextProvider(builder.appComponent);
    this.presenterProvider =
        CompanyInfoModule_ProvidePresenterFactory.create(
            builder.module, viewProvider, contextProvider);
    this.companyInfoActivityMembersInjector =
        CompanyInfoActivityInjector.create(presenterProvider);
  }

  @Override
  public void inject(CompanyInfoActivity activity) {
    companyInfoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CompanyInfoModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first; a missing one fails here rather than later during
     * injection.
     */
    public CompanyInfoComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            CompanyInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompanyInfoComponent(this);
    }

    public Builder module(CompanyInfoModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads the Context from the app component on each get, not at build time; a null there throws a
   * NullPointerException with the component-method message.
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
