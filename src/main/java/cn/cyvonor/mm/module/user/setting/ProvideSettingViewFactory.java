/*
 * Returns the SettingView stored in the module each time get() is called, so every consumer gets
 * the same view object the module was constructed with. A null view throws NullPointerException.
 */
package cn.cyvonor.mm.module.user.setting;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSettingViewFactory implements Factory<SettingContract.SettingView> {
  private final SettingModule module;

  public ProvideSettingViewFactory(SettingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingContract.SettingView get() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingContract.SettingView> create(SettingModule module) {
    return new ProvideSettingViewFactory(module);
  }
}
