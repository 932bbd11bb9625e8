/*
 * Returns the view held by the FeedbackModule, read again on each get; if the module holds a null
 * view, get throws a NullPointerException with the message below.
 */
package cn.cyvonor.mm.module.user.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideViewFactory implements Factory<FeedbackContract.FeedbackView> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideViewFactory(FeedbackModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedbackContract.FeedbackView get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedbackContract.FeedbackView> create(FeedbackModule module) {
    return new FeedbackModule_ProvideViewFactory(module);
  }
}
