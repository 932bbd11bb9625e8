/*
 * Dagger factory that returns the view stored in an OperatorModule. A null view becomes a
 * NullPointerException at each get, not at construction.
 */
package cn.cyvonor.mm.module.information.operator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OperatorViewFactory
    implements Factory<OperatorContract.View2> {
  private final OperatorModule module;

  public OperatorViewFactory(OperatorModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OperatorContract.View2 get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OperatorContract.View2> create(OperatorModule module) {
    return new OperatorViewFactory(module);
  }
}
