/*
 * Supplies a QuestionPresenter by taking a fresh value from the context provider and the view
 * provider on every get call and passing both to the module's providePresenter method. Nothing is
 * cached, so every get returns whatever the module builds at that moment.
 */
package cn.cyvonor.mm.module.user.question;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<QuestionPresenter> {
  private final QuestionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<QuestionContract.View2> viewProvider;

  public ProvidePresenterFactory(
      QuestionModule module,
      Provider<Context> contextProvider,
      Provider<QuestionContract.View2> viewProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored here and fails later with a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public QuestionPresenter get() {
    // If the module returns null, this throws a NullPointerException with this message instead of
    // passing the null on.
    return Preconditions.checkNotNull(module.providePresenter(contextProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionPresenter> create(
      QuestionModule module,
      Provider<Context> contextProvider,
      Provider<QuestionContract.View2> viewProvider) {
    return new ProvidePresenterFactory(module, contextProvider, viewProvider);
  }
}
