package cn.cyvonor.mm.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewLoanApplicationFactory implements Factory<NewLoanApplication> {
    private final AppModule module;

    public NewLoanApplicationFactory(AppModule module) {
        // The assert runs only when assertions are enabled, so a null module would surface later
        // at get().
        assert module != null;
        this.module = module;
    }

    @Override
    public NewLoanApplication get() {
        return provideNewLoanApplication();
    }

    public NewLoanApplication provideNewLoanApplication() {
        // A null from the module fails here with NullPointerException. Nothing is cached, so each
        // get asks the module again.
        return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NewLoanApplication> create(AppModule module) {
        return new NewLoanApplicationFactory(module);
    }
}
