/*
 * BillComponent implementation that wires its providers in dependency order: the Context comes
 * from AppComponent, the view from BillModule, a presenter factory uses both, and a fragment
 * injector uses the presenter. Callers must set both billModule and appComponent on the Builder
 * before build, and then call inject to fill a BillFragment.
 */
package cn.cyvonor.mm.module.bill;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBillComponent implements BillComponent {
  private Provider<Context> contextProvider;

  private Provider<BillContract.BillView> viewProvider;

  private Provider<BillPresenterImpl> presenterProvider;

  private MembersInjector<BillFragment> membersInjector;

  private DaggerBillComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order matters, because each provider is built from the ones assigned before it; reordering
   * would pass null dependencies.
   */
  private void initialize(final Builder builder) {  
    // None of these providers caches, so each presenter request builds a fresh presenter.
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.viewProvider = BillModule_ProvideViewFactory.create(builder.billModule);
    this.presenterProvider = BillModule_ProvidePresenterFactory.create(builder.billModule, contextProvider, viewProvider);
    this.membersInjector = BillFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(BillFragment f) {
    membersInjector.injectMembers(f);
  }

  public static final class Builder {
    private BillModule billModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    public BillComponent build() {
      if (billModule == null) {
        // A missing module fails at build time with IllegalStateException naming its class, not
        // later at injection.
        throw new IllegalStateException(BillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillComponent(this);
    }

    public Builder billModule(BillModule billModule) {
      // checkNotNull rejects a null argument immediately.
      this.billModule = Preconditions.checkNotNull(billModule);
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
      // Calls AppComponent.getContext on every get and throws NullPointerException if it returns
      // null.
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
