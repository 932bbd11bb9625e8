/*
 * Builds the personal-information dependency graph. A Builder must receive a PersonalInfoModule
 * and an AppComponent. initialize links a view provider from the module and a Context provider
 * from the AppComponent into the module's presenter factory. inject(activity) hands the activity
 * to a members injector fed by that presenter provider. No provider here caches its value, so each
 * injection asks the presenter factory again.
 */
package cn.cyvonor.mm.module.information.personal;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 个人信息
 */
public final class PersonalInfoComponentImpl implements PersonalInfoComponent {
  private Provider<PersonalInfoContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<PersonalInfoPresenter> presenterProvider;

  private MembersInjector<PersonalInfoActivity> activityInjector;

  private PersonalInfoComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: view and context first, then the presenter provider
   * that captures them, then the injector that captures that.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = PersonalInfoModule_ProvideViewFactory.create(builder.module);

    this.contextProvider = new ApplicationContextProvider(builder.appComponent);

    this.presenterProvider =
        PersonalInfoModule_ProvidePresenterFactory.create(
            builder.module, viewProvider, contextProvider);

    this.activityInjector = PersonalInfoActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PersonalInfoActivity activity) {
    activityInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PersonalInfoModule module;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are checked here because initialize dereferences them without checks. A missing
     * part raises IllegalStateException naming its class.
     */
    public PersonalInfoComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            PersonalInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new PersonalInfoComponentImpl(this);
    }

    public Builder module(PersonalInfoModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Resolves the Context from AppComponent at every get. It throws NullPointerException if
   * getContext returns null.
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
