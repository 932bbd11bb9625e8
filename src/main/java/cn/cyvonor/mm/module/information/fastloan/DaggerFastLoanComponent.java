/*
 * Assembles the objects the fast-loan screen needs. The builder collects a FastLoanModule and an
 * AppComponent, and build checks both and passes them to initialize. initialize chains providers
 * so the presenter gets the module's view and the app context. inject then sets that presenter on
 * a FastLoanActivity. Both builder setters must be called before build.
 */
package cn.cyvonor.mm.module.information.fastloan;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFastLoanComponent implements FastLoanComponent {
  private Provider<FastLoanContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private MembersInjector<FastLoanActivity> fastLoanActivityMembersInjector;

  private Provider<FastLoanPresenter> fastLoanPresenterProvider;

  private DaggerFastLoanComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.viewProvider = FastLoanViewFactory.create(builder.activityModule);
    // The context is read from the AppComponent on each get and is not cached; a null from
    // getContext throws a NullPointerException with this message.
    this.contextProvider = new Provider<Context>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Order matters: the presenter provider takes the view and context providers built above, and
    // the members injector takes the presenter provider, so moving these lines up would pass
    // still-null fields.
    this.fastLoanPresenterProvider =
        FastLoanPresenterFactory.create(builder.activityModule, viewProvider, contextProvider);
    this.fastLoanActivityMembersInjector =
        FastLoanActivityMembersInjector.create(fastLoanPresenterProvider);
  }

  @Override
  public void inject(FastLoanActivity fastLoanActivity) {
    fastLoanActivityMembersInjector.injectMembers(fastLoanActivity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private FastLoanModule activityModule;

    private Builder() {}

    public FastLoanComponent build() {
      // The module is checked before the AppComponent, so with neither set the message names
      // FastLoanModule.
      if (activityModule == null) {
        throw new IllegalStateException(FastLoanModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFastLoanComponent(this);
    }

    public Builder activityModule(FastLoanModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
