/*
 * Builds the object graph for the feedback screen: the builder collects a FeedbackModule and an
 * AppComponent, and initialize chains providers so that the presenter provider pulls the view from
 * the module and the Context from the AppComponent. inject passes the activity to a members
 * injector, which sets its presenter field from that chain. None of these providers caches, so
 * each get on presenterProvider calls the module again and builds a new FeedbackPresenter.
 */
package cn.cyvonor.mm.module.user.feedback;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private Provider<FeedbackContract.FeedbackView> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<FeedbackPresenter> presenterProvider;

  private MembersInjector<FeedbackActivity> membersInjector;

  private DaggerFeedbackComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: viewProvider and contextProvider must exist before presenterProvider captures
   * them, and presenterProvider must exist before the members injector captures it.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = FeedbackModule_ProvideViewFactory.create(builder.feedbackModule);

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.presenterProvider = FeedbackModule_ProvidePresenterFactory.create(builder.feedbackModule, viewProvider, contextProvider);

    this.membersInjector = FeedbackActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(FeedbackActivity activity) {
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FeedbackModule feedbackModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both setters must be called first; a missing module or AppComponent fails here with an
     * IllegalStateException naming the class, not later at injection.
     */
    public FeedbackComponent build() {
      if (feedbackModule == null) {
        throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackComponent(this);
    }

    public Builder feedbackModule(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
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
      // Asks the AppComponent on every get, and turns a null Context into a NullPointerException
      // carrying this message.
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
