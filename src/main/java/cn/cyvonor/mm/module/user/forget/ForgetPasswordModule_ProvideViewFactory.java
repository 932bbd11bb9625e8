/*
 * Supplies the View2 held by the module, returning that same object on every get(). It throws a
 * NullPointerException with a message if the module was built with a null view.
 */
package cn.cyvonor.mm.module.user.forget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPasswordModule_ProvideViewFactory implements Factory<ForgetPasswordContract.View2> {
    private final ForgetPasswordModule module;

    public ForgetPasswordModule_ProvideViewFactory(ForgetPasswordModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ForgetPasswordContract.View2 get() {
        return provideView();
    }

    public ForgetPasswordContract.View2 provideView() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ForgetPasswordContract.View2> create(ForgetPasswordModule module) {
        return new ForgetPasswordModule_ProvideViewFactory(module);
    }
}
