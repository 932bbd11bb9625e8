/*
 * Hands out the view held by a QuestionModule. If the module was built with a null view, get
 * throws a NullPointerException instead of returning it.
 */
package cn.cyvonor.mm.module.user.question;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideViewFactory implements Factory<QuestionContract.View2> {
  private final QuestionModule module;

  public ProvideViewFactory(QuestionModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public QuestionContract.View2 get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<QuestionContract.View2> create(QuestionModule module) {
    return new ProvideViewFactory(module);
  }
}
