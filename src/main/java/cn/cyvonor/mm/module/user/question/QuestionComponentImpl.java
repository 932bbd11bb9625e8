/*
 * Wires the question screen's providers once at construction and then uses them to fill
 * QuestionActivity fields. The Builder must receive both a QuestionModule and an AppComponent
 * before build. initialize then feeds the context from the AppComponent and the view from the
 * module into the presenter factory, and that factory feeds the activity injector. No provider
 * here caches, and the module builds a new presenter on each call, so each inject call gives the
 * activity a new presenter.
 */
package cn.cyvonor.mm.module.user.question;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QuestionComponentImpl implements QuestionComponent {
  private MembersInjector<QuestionActivity> membersInjector;

  private Provider<QuestionContract.View2> viewProvider;

  private Provider<QuestionPresenter> presenterProvider;

  private Provider<Context> contextProvider;

  private QuestionComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The context and view providers must exist before the presenter factory captures them, and that
   * factory must exist before the members injector. Reordering these steps would capture null
   * fields.
   */
  private void initialize(final Builder builder) {

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.viewProvider = ProvideViewFactory.create(builder.module);

    this.presenterProvider =
        ProvidePresenterFactory.create(builder.module, contextProvider, viewProvider);

    this.membersInjector = QuestionActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(QuestionActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private QuestionModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each setter rejects null at once. build then reports whichever required part was never set,
     * checking the module first, by throwing an IllegalStateException that names the type.
     */
    public QuestionComponent build() {
      if (module == null) {
        throw new IllegalStateException(QuestionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new QuestionComponentImpl(this);
    }

    public Builder module(QuestionModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Reads the context from the AppComponent on every get, and throws if the component returns
   * null.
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
