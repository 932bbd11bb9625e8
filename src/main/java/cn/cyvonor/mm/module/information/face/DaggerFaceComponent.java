package cn.cyvonor.mm.module.information.face;

import android.content.Context;

import cn.cyvonor.mm.app.AppComponent;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires FaceRecognitionActivity's presenter from FaceModule and from the Context that AppComponent
 * exposes. No provider is scoped, so each injection builds a new presenter.
 */
public final class DaggerFaceComponent implements FaceComponent {
  private Provider<FaceContract.View2> viewProvider;

  private Provider<Context> contextProvider;

  private Provider<FacePresenter> presenterProvider;

  private MembersInjector<FaceRecognitionActivity> faceRecognitionActivityMembersInjector;

  private DaggerFaceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = FaceModule_ProvideViewFactory.create(builder.faceModule);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.presenterProvider =
        FaceModule_ProvidePresenterFactory.create(builder.faceModule, viewProvider, contextProvider);
    this.faceRecognitionActivityMembersInjector =
        FaceRecognitionActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(FaceRecognitionActivity activity) {
    faceRecognitionActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FaceModule faceModule;

    private AppComponent appComponent;

    private Builder() {}

    public FaceComponent build() {
      if (faceModule == null) {
        throw new IllegalStateException(FaceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFaceComponent(this);
    }

    public Builder faceModule(FaceModule faceModule) {
      this.faceModule = Preconditions.checkNotNull(faceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
