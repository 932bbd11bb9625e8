/*
 * Wires the bill detail screen's Dagger graph. The Builder collects a BillDetailModule and an
 * AppComponent, and build checks that both are set. initialize then chains providers so that the
 * presenter factory gets the module's view provider and a Context taken from the AppComponent.
 * inject hands a BillDetailActivity to the members injector, which fills its presenter from that
 * chain.
 */
package cn.cyvonor.mm.module.user.billdetail;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBillDetailComponent implements BillDetailComponent {
  private Provider<BillDetailContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<BillDetailPresenter> presenterProvider;

  private MembersInjector<BillDetailActivity> billDetailActivityMembersInjector;

  private DaggerBillDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: viewProvider and contextProvider must be assigned before presenterProvider
   * is built from them, and presenterProvider before the members injector, or null providers would
   * be captured.
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        BillDetailModule_ProvideViewFactory.create(builder.billDetailModule);

    this.contextProvider =
        new ContextProvider(builder.appComponent);

    this.presenterProvider =
        BillDetailModule_ProvidePresenterFactory.create(
            builder.billDetailModule, viewProvider, contextProvider);

    this.billDetailActivityMembersInjector =
        BillDetailActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(BillDetailActivity billDetailActivity) {
    billDetailActivityMembersInjector.injectMembers(billDetailActivity);
  }

  public static final class Builder {
    private BillDetailModule billDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public BillDetailComponent build() {
      // Both checks run in build, so a missing dependency fails here with the type's name instead
      // of later as a null provider inside initialize.
      if (billDetailModule == null) {
        throw new IllegalStateException(BillDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillDetailComponent(this);
    }

    public Builder billDetailModule(BillDetailModule billDetailModule) {
      this.billDetailModule = Preconditions.checkNotNull(billDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent on every get, so the Context is read when the presenter is created, not
   * when the component is built; a null Context becomes a NullPointerException.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      Context provided = appComponent.getContext();
      if (provided == null) {
        throw new NullPointerException(
            "Cannot return null from a non-@Nullable component method");
      }
      return provided;
    }
  }
}
