/*
 * Factory that returns the view stored in BillDetailModule and throws a NullPointerException if
 * the module holds null. Each get() returns that same stored instance.
 */
package cn.cyvonor.mm.module.user.billdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BillDetailModule_ProvideViewFactory implements Factory<BillDetailContract.View2> {
    private final BillDetailModule module;

    public BillDetailModule_ProvideViewFactory(BillDetailModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public BillDetailContract.View2 get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BillDetailContract.View2> create(BillDetailModule module) {
        return new BillDetailModule_ProvideViewFactory(module);
    }
}
