package cn.cyvonor.mm.app;

import android.content.Context;

import cn.cyvonor.mm.network.api.LoanApi;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton scope here matches the scoped bindings, which are built once per component instance.
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {
    Context getContext();

    NewLoanApplication getApplication();

    Gson getGson();

    LoanApi getApiService();
}
