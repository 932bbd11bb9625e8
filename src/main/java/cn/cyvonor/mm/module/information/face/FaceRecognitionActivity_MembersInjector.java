package cn.cyvonor.mm.module.information.face;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field from the provider on each injection.
 */
public final class FaceRecognitionActivity_MembersInjector
    implements MembersInjector<FaceRecognitionActivity> {
  private final Provider<FacePresenter> presenterProvider;

  public FaceRecognitionActivity_MembersInjector(Provider<FacePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaceRecognitionActivity> create(
      Provider<FacePresenter> presenterProvider) {
    return new FaceRecognitionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FaceRecognitionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FaceRecognitionActivity instance, Provider<FacePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
