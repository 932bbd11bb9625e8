/*
 * Hands out the module's stored view on each get.
 */
package cn.cyvonor.mm.module.user.help;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterModule_ProvideViewFactory implements Factory<HelpCenterContract.View> {
    private final HelpCenterModule module;

    public HelpCenterModule_ProvideViewFactory(HelpCenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public HelpCenterContract.View get() {
        return this.provideView();
    }

    public HelpCenterContract.View provideView() {
        // A module built with a null view passes create and the constructor, and fails only here,
        // with NullPointerException, when the view is first requested.
        return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HelpCenterContract.View> create(HelpCenterModule module) {
        return new HelpCenterModule_ProvideViewFactory(module);
    }
}
