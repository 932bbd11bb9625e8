/*
 * Wires the bill screen's object graph. Builder collects a BillModule and an AppComponent, and
 * initialize chains a Context provider and the module's view factory into the presenter factory.
 * That factory feeds the injector used by inject. No provider here caches, so each inject call
 * builds a fresh BillPresenter, which in turn injects its own LoanApi.
 */
package cn.cyvonor.mm.module.user.bill;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBillComponent implements BillComponent {
  private Provider<Context> contextProvider;

  private Provider<BillContract.View2> appComponentProvider;

  private Provider<BillPresenter> presenterProvider;

  private MembersInjector<MyBillsActivity> membersInjector;

  private DaggerBillComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: contextProvider and the view provider must exist before the presenter factory
   * captures them, and that factory must exist before the members injector is created.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.appComponentProvider = BillModule_ProvideViewFactory.create(builder.module);

    this.presenterProvider =
        BillModule_ProvidePresenterFactory.create(
            builder.module, contextProvider, appComponentProvider);

    this.membersInjector = BillActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(MyBillsActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private BillModule module;

    private AppComponent appComponent;

    private Builder() {}

    public BillComponent build() {
      // Both checks run before construction, so a missing module or AppComponent fails at build
      // and not later inside a provider's get.
      if (module == null) {
        throw new IllegalStateException(BillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillComponent(this);
    }

    public Builder module(BillModule module) {
      this.module = Preconditions.checkNotNull(module);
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

    @Override
    public Context get() {
      // Asks AppComponent for its Context on every get and turns a null answer into an exception.
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
