/*
 * Builds a FeedbackPresenter by calling FeedbackModule.providePresenter with fresh values from the
 * view and Context providers. Each get asks both providers again and calls the module again, so
 * nothing is cached.
 */
package cn.cyvonor.mm.module.user.feedback;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvidePresenterFactory implements Factory<FeedbackPresenter> {
  private final FeedbackModule module;

  private final Provider<FeedbackContract.FeedbackView> viewProvider;

  private final Provider<Context> contextProvider;

  public FeedbackModule_ProvidePresenterFactory(FeedbackModule module, Provider<FeedbackContract.FeedbackView> viewProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The view is fetched before the Context; a null presenter from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter(viewProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackPresenter> create(FeedbackModule module, Provider<FeedbackContract.FeedbackView> viewProvider, Provider<Context> contextProvider) {
    return new FeedbackModule_ProvidePresenterFactory(module, viewProvider, contextProvider);
  }
}
