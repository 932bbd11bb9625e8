package cn.cyvonor.mm.app;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    public NewLoanApplication provideApplication() {
        // Throws ClassCastException unless the module was built with a NewLoanApplication.
        return (NewLoanApplication) application;
    }

    @Provides
    public Context provideContext() {
        // The context is the Application itself, so it outlives any activity.
        return application;
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new GsonBuilder().create();
    }
}
