/*
 * Returns the view held by PostponeModule through provideView each time get is called.
 */
package cn.cyvonor.mm.module.home.postpone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostponeModule_ProvideViewFactory implements Factory<PostponeContract.View2> {
  private final PostponeModule module;

  public PostponeModule_ProvideViewFactory(PostponeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PostponeContract.View2 get() {
    // Throws a NullPointerException if the module was built with a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostponeContract.View2> create(PostponeModule module) {
    return new PostponeModule_ProvideViewFactory(module);
  }
}
