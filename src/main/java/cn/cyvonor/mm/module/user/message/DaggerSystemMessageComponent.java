/*
 * Wires a SystemMessageActivity's presenter. The Builder collects a SystemMessageModule and an
 * AppComponent, and build() rejects either one if it is missing. initialize chains providers: the
 * view comes from the module, the Context comes from the AppComponent, and both feed the presenter
 * provider. inject hands the activity to a members injector that asks this chain for a presenter.
 * None of these providers caches a result, so each inject call builds a new presenter.
 */
package cn.cyvonor.mm.module.user.message;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSystemMessageComponent implements SystemMessageComponent {
  private Provider<Context> contextProvider;

  private Provider<SystemMessageContract.RepayView> viewProvider;

  private Provider<SystemMessagePresenter> presenterProvider;

  private MembersInjector<SystemMessageActivity> systemMessageActivityMembersInjector;

  private DaggerSystemMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The view provider is set first because the presenter factory below takes it as an argument.
    this.viewProvider = SystemMessageModule_ProvideViewFactory.create(builder.module);
    // Reads the Context from the AppComponent on every get and throws NullPointerException if the
    // AppComponent returns null.
    this.contextProvider = new Provider<Context>() {
      private final AppComponent applicationComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.presenterProvider =
        SystemMessageModule_ProvidePresenterFactory.create(builder.module, viewProvider, contextProvider);
    this.systemMessageActivityMembersInjector =
        SystemMessageActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SystemMessageActivity activity) {
    systemMessageActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private SystemMessageModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build; otherwise build throws IllegalStateException
     * naming the missing type.
     */
    public SystemMessageComponent build() {
      if (module == null) {
        throw new IllegalStateException(SystemMessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemMessageComponent(this);
    }

    public Builder module(SystemMessageModule module) {
      // A null argument is rejected here at once, not later in build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
