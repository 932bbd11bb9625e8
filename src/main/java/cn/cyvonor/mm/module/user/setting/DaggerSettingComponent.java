/*
 * Builds the object graph for the settings screen and injects its presenter into a
 * SettingActivity. The builder needs both a SettingModule and an AppComponent before build().
 * initialize then wires providers in dependency order: the view, the Context, the presenter, and
 * finally the members injector. Nothing is cached, so every inject call obtains a new presenter.
 */
package cn.cyvonor.mm.module.user.setting;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<SettingContract.SettingView> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<SettingPresenter> presenterProvider;

  private MembersInjector<SettingActivity> membersInjector;

  private DaggerSettingComponent(DaggerSettingComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerSettingComponentBuilder builder() {
    return new DaggerSettingComponentBuilder();
  }

  /**
   * Each create call receives providers assigned on earlier lines. Moving the presenter line above
   * the view or context lines would pass null providers, which trips the factory's assertions when
   * they are enabled or fails later on get().
   */
  private void initialize(final DaggerSettingComponentBuilder builder) {
    this.viewProvider = ProvideSettingViewFactory.create(builder.settingModule);
    this.contextProvider = new AppContextProvider(builder.appComponent);
    this.presenterProvider = ProvideSettingPresenterFactory.create(builder.settingModule, viewProvider, contextProvider);
    this.membersInjector = SettingActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SettingActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class DaggerSettingComponentBuilder {
    private SettingModule settingModule;

    private AppComponent appComponent;

    private DaggerSettingComponentBuilder() {}

    public SettingComponent build() {
      // A missing module or dependency is reported here at build time rather than as a null
      // pointer during injection.
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    public DaggerSettingComponentBuilder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    public DaggerSettingComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    AppContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // Delegates to the app component on every get(). A null context from it throws
      // NullPointerException with this message.
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
