/*
 * Implements LoanFlowComponent as a chain of providers: the module's view, the Context from
 * AppComponent, a presenter factory fed by both, and an activity injector fed by that factory. The
 * builder must receive both the module and the AppComponent before build. The constructor wires
 * the chain once through initialize. No provider here caches its value, so each inject creates a
 * fresh presenter and reads the Context again.
 */
package cn.cyvonor.mm.module.home.loanflow;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoanFlowComponentImpl implements LoanFlowComponent {
  private Provider<LoanFlowContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<LoanFlowPresenter> presenterProvider;

  private MembersInjector<LoanFlowActivity> membersInjector;

  private LoanFlowComponentImpl(LoanFlowComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static LoanFlowComponentBuilder builder() {
    return new LoanFlowComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LoanFlowComponentBuilder builder) {

    this.viewProvider = LoanFlowModule_ProvideViewFactory.create(builder.module);

    this.contextProvider = new Factory_Context(builder.appComponent);

    // The presenter factory pulls from the two providers made just above, so they must exist
    // before this line.
    this.presenterProvider =
        LoanFlowModule_ProvidePresenterFactory.create(builder.module, viewProvider, contextProvider);

    this.membersInjector = LoanFlowActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoanFlowActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class LoanFlowComponentBuilder {
    private LoanFlowModule module;

    private AppComponent appComponent;

    private LoanFlowComponentBuilder() {}

    /**
     * Fails with IllegalStateException naming whichever part was never set; the setters already
     * reject null through checkNotNull.
     */
    public LoanFlowComponent build() {
      if (module == null) {
        throw new IllegalStateException(LoanFlowModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LoanFlowComponentImpl(this);
    }

    public LoanFlowComponentBuilder setModule(LoanFlowModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LoanFlowComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Turns AppComponent.getContext into a Provider, and throws NullPointerException with this
   * message if it returns null.
   */
  private static class Factory_Context implements Provider<Context> {
    private final AppComponent appComponent;

    Factory_Context(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
