/*
 * Builds the lock screen's dependency graph and injects it into LockAccountFragment. The Builder
 * needs both a LockModule and an AppComponent. initialize chains the providers: the presenter
 * provider takes its context from the AppComponent and its view from the module, and the members
 * injector hands that presenter to the fragment. Nothing is cached, so each inject call asks the
 * factory again and gets a new LockPresenter.
 */
package cn.cyvonor.mm.module.home.lock;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLockComponent implements LockComponent {
  private Provider<Context> contextProvider;

  private Provider<LockContract.View2> viewProvider;

  private Provider<LockPresenter> presenterProvider;

  private MembersInjector<LockAccountFragment> membersInjector;

  private DaggerLockComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: presenterProvider needs contextProvider and viewProvider already assigned,
   * and membersInjector needs presenterProvider. This only wires providers and creates no
   * presenter.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);

    this.viewProvider = LockViewFactory.create(builder.lockModule);

    this.presenterProvider =
        LockPresenterFactory.create(builder.lockModule, contextProvider, viewProvider);

    this.membersInjector = LockAccountFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LockAccountFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LockModule lockModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must run before build; a missing one raises IllegalStateException naming the
     * unset type.
     */
    public LockComponent build() {
      if (lockModule == null) {
        throw new IllegalStateException(LockModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLockComponent(this);
    }

    public Builder lockModule(LockModule lockModule) {
      this.lockModule = Preconditions.checkNotNull(lockModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Looks the context up on every get; a null from the AppComponent becomes a
     * NullPointerException carrying this message.
     */
    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
