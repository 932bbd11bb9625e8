/*
 * Wires the reset-password providers at construction and uses them to fill a
 * ResetPasswordActivity. The Builder needs a ResetPasswordModule and an AppComponent. initialize
 * takes the context from the AppComponent and the view from the module, feeds both into the
 * presenter factory, and gives that factory to the activity injector, which inject calls for each
 * activity.
 */
package cn.cyvonor.mm.module.user.reset;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResetPasswordComponentImpl implements ResetPasswordComponent {
  private MembersInjector<ResetPasswordActivity> membersInjector;

  private Provider<ResetContract.ResetView> viewProvider;

  private Provider<ResetPasswordPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private ResetPasswordComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * contextProvider and viewProvider must be assigned before the presenter factory captures them;
   * in the other order it would capture null.
   */
  private void initialize(final Builder builder) {

    this.contextProvider = new ContextProvider(builder.appComponent);

    // ProvideViewFactory and ProvidePresenterFactory resolve to the classes in this package, not
    // to the question package's classes with the same names.
    this.viewProvider = ProvideViewFactory.create(builder.module);

    this.presenterProvider =
        ProvidePresenterFactory.create(builder.module, contextProvider, viewProvider);

    this.membersInjector = ResetPasswordActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ResetPasswordActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ResetPasswordModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each setter rejects null at once. build reports whichever required part was never set,
     * checking the module first.
     */
    public ResetPasswordComponent build() {
      if (module == null) {
        throw new IllegalStateException(ResetPasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ResetPasswordComponentImpl(this);
    }

    public Builder module(ResetPasswordModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads the context from the AppComponent on every get and throws a NullPointerException if it
   * is null.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
