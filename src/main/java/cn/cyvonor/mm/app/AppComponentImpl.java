/*
 * Builds a presenter injection component on top of an existing AppComponent: the Builder takes
 * that AppComponent, the private constructor runs initialize, and initialize wraps the
 * AppComponent's getApiService and getGson in two providers, then builds one MembersInjector per
 * presenter type from them. Each inject overload hands its presenter to the injector made for that
 * type. Callers must go through builder().appComponent(...).build() before any inject call, and
 * build refuses to run without an AppComponent. Nothing is cached here, so each injection asks the
 * AppComponent again for the LoanApi and, where needed, the Gson.
 */
package cn.cyvonor.mm.app;

import cn.cyvonor.mm.module.authentication.ImageUploadPresenter;
import cn.cyvonor.mm.module.authentication.ImageUploadPresenter_MembersInjector;
import cn.cyvonor.mm.module.bill.BillPresenterImpl;
import cn.cyvonor.mm.module.bill.BillPresenterImpl_MembersInjector;
import cn.cyvonor.mm.module.common.main.HomePresenterImpl;
import cn.cyvonor.mm.module.common.main.HomePresenterImpl_MembersInjector;
import cn.cyvonor.mm.module.common.splash.SplashPresenter;
import cn.cyvonor.mm.module.common.splash.SplashPresenterMembersInjector;
import cn.cyvonor.mm.module.home.HomePresenter;
import cn.cyvonor.mm.module.home.HomePresenter_MembersInjector;
import cn.cyvonor.mm.module.home.borrow.LoanPlanPresenter;
import cn.cyvonor.mm.module.home.borrow.LoanPlanPresenter_MembersInjector;
import cn.cyvonor.mm.module.home.comeback.ComeBackFragmentMembersInjector;
import cn.cyvonor.mm.module.home.comeback.ComeBackPresenter;
import cn.cyvonor.mm.module.home.loan.LoanPresenter;
import cn.cyvonor.mm.module.home.loan.LoanPresenter_MembersInjector;
import cn.cyvonor.mm.module.home.loandetail.LoanDetailPresenter;
import cn.cyvonor.mm.module.home.loandetail.LoanDetailPresenter_MembersInjector;
import cn.cyvonor.mm.module.home.loanflow.LoanFlowPresenter;
import cn.cyvonor.mm.module.home.loanflow.LoanFlowPresenter_MembersInjector;
import cn.cyvonor.mm.module.home.lock.LockPresenter;
import cn.cyvonor.mm.module.home.lock.LockPresenterMembersInjector;
import cn.cyvonor.mm.module.home.postpone.PostponePresenter;
import cn.cyvonor.mm.module.home.postpone.PostponePresenterMembersInjector;
import cn.cyvonor.mm.module.home.reject.RejectPresenter;
import cn.cyvonor.mm.module.home.reject.RejectPresenter_MembersInjector;
import cn.cyvonor.mm.module.home.reloan.ReLoanPresenter;
import cn.cyvonor.mm.module.home.reloan.ReLoanPresenter_MembersInjector;
import cn.cyvonor.mm.module.home.repay.RepayPresenter;
import cn.cyvonor.mm.module.home.repay.RepayPresenter_MembersInjector;
import cn.cyvonor.mm.module.home.repay.initiative.InitiativeRepayPresenter;
import cn.cyvonor.mm.module.home.repay.initiative.InitiativeRepayPresenter_MembersInjector;
import cn.cyvonor.mm.module.information.authresult.AuthResultPresenter;
import cn.cyvonor.mm.module.information.authresult.AuthResultPresenter_Factory;
import cn.cyvonor.mm.module.information.company.CompanyInfoPresenter;
import cn.cyvonor.mm.module.information.company.CompanyInfoPresenterMembersInjector;
import cn.cyvonor.mm.module.information.contact.ContactPresenter;
import cn.cyvonor.mm.module.information.contact.ContactPresenterMembersInjector;
import cn.cyvonor.mm.module.information.face.FacePresenter;
import cn.cyvonor.mm.module.information.face.PresenterMembersInjector;
import cn.cyvonor.mm.module.information.fastloan.FastLoanPresenter;
import cn.cyvonor.mm.module.information.fastloan.FastLoanPresenterMembersInjector;
import cn.cyvonor.mm.module.information.loan.LoanPresenterImpl;
import cn.cyvonor.mm.module.information.loan.LoanPresenterImpl_MembersInjector;
import cn.cyvonor.mm.module.information.operator.OperatorPresenter;
import cn.cyvonor.mm.module.information.operator.OperatorPresenterMembersInjector;
import cn.cyvonor.mm.module.information.personal.PersonalInfoPresenter;
import cn.cyvonor.mm.module.information.personal.PersonalInfoPresenter_MembersInjector;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationPresenter;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationPresenter_MembersInjector;
import cn.cyvonor.mm.module.information.sesame.SesameAuthPresenter;
import cn.cyvonor.mm.module.information.sesame.SesamePresenterInjector;
import cn.cyvonor.mm.module.information.signing.SignContractPresenter;
import cn.cyvonor.mm.module.information.signing.SignContractPresenterInjector;
import cn.cyvonor.mm.module.user.bank.BankPresenter;
import cn.cyvonor.mm.module.user.bank.BankPresenter_MembersInjector;
import cn.cyvonor.mm.module.user.bank.add.BankAddPresenter;
import cn.cyvonor.mm.module.user.bank.add.BankAddPresenter_MembersInjector;
import cn.cyvonor.mm.module.user.bill.BillPresenter;
import cn.cyvonor.mm.module.user.bill.BillPresenter_MembersInjector;
import cn.cyvonor.mm.module.user.billdetail.BillDetailPresenter;
import cn.cyvonor.mm.module.user.billdetail.BillDetailPresenter_MembersInjector;
import cn.cyvonor.mm.module.user.coupon.CouponPresenter;
import cn.cyvonor.mm.module.user.coupon.CouponPresenter_MembersInjector;
import cn.cyvonor.mm.module.user.feedback.FeedbackPresenter;
import cn.cyvonor.mm.module.user.feedback.FeedbackPresenter_MembersInjector;
import cn.cyvonor.mm.module.user.forget.ForgetPasswordPresenter;
import cn.cyvonor.mm.module.user.forget.ForgetPasswordPresenter_MembersInjector;
import cn.cyvonor.mm.module.user.help.HelpCenterPresenter;
import cn.cyvonor.mm.module.user.help.HelpCenterPresenter_MembersInjector;
import cn.cyvonor.mm.module.user.login.ApiMembersInjector;
import cn.cyvonor.mm.module.user.login.LoginPage;
import cn.cyvonor.mm.module.user.message.SystemMessagePresenter;
import cn.cyvonor.mm.module.user.message.SystemMessagePresenter_MembersInjector;
import cn.cyvonor.mm.module.user.person.AvatarPresenter;
import cn.cyvonor.mm.module.user.person.AvatarPresenter_MembersInjector;
import cn.cyvonor.mm.module.user.question.QuestionPresenter;
import cn.cyvonor.mm.module.user.question.QuestionPresenterMembersInjector;
import cn.cyvonor.mm.module.user.reset.ResetPasswordPresenter;
import cn.cyvonor.mm.module.user.reset.ResetPresenterMembersInjector;
import cn.cyvonor.mm.module.user.setting.SettingPresenter;
import cn.cyvonor.mm.module.user.setting.SettingPresenter_MembersInjector;
import cn.cyvonor.mm.network.api.LoanApi;

import javax.inject.Provider;

/**
 * The type App component.
 */
public final class AppComponentImpl implements PresenterComponent {

  /**
   * Each injector field below serves exactly one presenter type and is assigned once in
   * initialize; the inject overloads only read them, and since the constructor is private and runs
   * initialize, no caller can see an instance with these still null.
   */
  private dagger.MembersInjector<HomePresenterImpl> mainInjector;
  /**
   * The LoginPage injector comes from ApiMembersInjector.create and receives only the LoanApi
   * provider.
   */
  private dagger.MembersInjector<LoginPage> loginInjector;
  private dagger.MembersInjector<SplashPresenter> splashInjector;
  private dagger.MembersInjector<ForgetPasswordPresenter> forgetInjector;
  private dagger.MembersInjector<LoanPresenter> homeLoanInjector;
  private dagger.MembersInjector<ComeBackPresenter> homeComebackInjector;
  private dagger.MembersInjector<LoanDetailPresenter> homeLoanDetailInjector;
  private dagger.MembersInjector<RepayPresenter> homeRepayInjector;
  private dagger.MembersInjector<ReLoanPresenter> homeReloanInjector;
  private dagger.MembersInjector<RejectPresenter> homeRejectInjector;
  private dagger.MembersInjector<LoanPlanPresenter> homeBorrowInjector;
  private dagger.MembersInjector<AvatarPresenter> userPersonInjector;
  private dagger.MembersInjector<ImageUploadPresenter> authenticationInjector;
  private dagger.MembersInjector<BillPresenter> userBillInjector;
  private dagger.MembersInjector<CouponPresenter> userCouponInjector;
  private dagger.MembersInjector<SystemMessagePresenter> userMessageInjector;
  private dagger.MembersInjector<BillDetailPresenter> userBillDetailInjector;
  private dagger.MembersInjector<SettingPresenter> userSettingInjector;
  private dagger.MembersInjector<ResetPasswordPresenter> userResetInjector;
  private dagger.MembersInjector<HelpCenterPresenter> userHelpInjector;
  private dagger.MembersInjector<FeedbackPresenter> userFeedbackInjector;
  private dagger.MembersInjector<QuestionPresenter> userQuestionInjector;
  private dagger.MembersInjector<PhotoAuthorizationPresenter> informationPhotoInjector;
  /**
   * Typed as a MembersInjector but filled from AuthResultPresenter_Factory.create, so whatever
   * that create returns must be assignable to MembersInjector<AuthResultPresenter> for this class
   * to compile.
   */
  private dagger.MembersInjector<AuthResultPresenter> informationAuthResultInjector;
  private dagger.MembersInjector<PersonalInfoPresenter> informationPersonalInjector;
  private dagger.MembersInjector<OperatorPresenter> informationOperatorInjector;
  private dagger.MembersInjector<CompanyInfoPresenter> informationCompanyInjector;
  private dagger.MembersInjector<ContactPresenter> informationContactInjector;
  private dagger.MembersInjector<FastLoanPresenter> informationFastLoanInjector;
  private dagger.MembersInjector<SignContractPresenter> informationSigningInjector;
  private dagger.MembersInjector<SesameAuthPresenter> informationSesameInjector;
  private dagger.MembersInjector<FacePresenter> informationFaceInjector;
  private dagger.MembersInjector<LockPresenter> homeLockInjector;
  private dagger.MembersInjector<PostponePresenter> homePostponeInjector;
  private dagger.MembersInjector<BankPresenter> userBankInjector;
  private dagger.MembersInjector<BankAddPresenter> userBankAddInjector;
  private dagger.MembersInjector<InitiativeRepayPresenter> homeRepayInitiativeInjector;
  private dagger.MembersInjector<HomePresenter> homeInjector;
  private dagger.MembersInjector<LoanPresenterImpl> informationLoanInjector;
  private dagger.MembersInjector<LoanFlowPresenter> homeLoanFlowInjector;
  private dagger.MembersInjector<BillPresenterImpl> billInjector;

  /**
   * Shared by every injector built in initialize, so all presenters get their LoanApi through the
   * same appComponent.getApiService() call.
   */
  private Provider<LoanApi> apiServiceProvider;
  /**
   * Passed to six injectors only: those for HomePresenterImpl, LoanPresenter, ReLoanPresenter,
   * HomePresenter, LoanPresenterImpl and LoanFlowPresenter; the rest take the LoanApi provider
   * alone.
   */
  private Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked that appComponent is
   * set.
   */
  private AppComponentImpl(Builder builder) {
    // The assert is evaluated only when the JVM has assertions enabled; without them a null
    // builder instead fails in initialize with a NullPointerException when builder.appComponent is
    // read.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starting point of the required call chain: builder(), then appComponent(...), then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both providers read from the same appComponent. Neither stores the value it returns.
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    // The two provider fields must be assigned before this point because each create call receives
    // the provider objects themselves; moving any injector line above them would hand it null
    // providers.
    this.mainInjector =
        HomePresenterImpl_MembersInjector.create(apiServiceProvider, gsonProvider);
    // Takes only the LoanApi provider; passing gsonProvider here would not match this create
    // signature, so any new dependency must be added on the injector side too.
    this.loginInjector =
        ApiMembersInjector.create(apiServiceProvider);

    this.splashInjector =
        SplashPresenterMembersInjector.create(apiServiceProvider);

    this.forgetInjector =
        ForgetPasswordPresenter_MembersInjector.create(apiServiceProvider);
    this.homeLoanInjector =
        LoanPresenter_MembersInjector.create(apiServiceProvider, gsonProvider);
    this.homeComebackInjector =
        ComeBackFragmentMembersInjector.create(apiServiceProvider);
    this.homeLoanDetailInjector =
        LoanDetailPresenter_MembersInjector.create(apiServiceProvider);
    this.homeRepayInjector =
        RepayPresenter_MembersInjector.create(apiServiceProvider);
    this.homeReloanInjector =
        ReLoanPresenter_MembersInjector.create(apiServiceProvider, gsonProvider);
    this.homeRejectInjector =
        RejectPresenter_MembersInjector.create(apiServiceProvider);
    this.homeBorrowInjector =
        LoanPlanPresenter_MembersInjector.create(apiServiceProvider);
    this.userPersonInjector =
        AvatarPresenter_MembersInjector.create(apiServiceProvider);
    this.authenticationInjector =
        ImageUploadPresenter_MembersInjector.create(apiServiceProvider);
    this.userBillInjector =
        BillPresenter_MembersInjector.create(apiServiceProvider);
    this.userCouponInjector =
        CouponPresenter_MembersInjector.create(apiServiceProvider);
    this.userMessageInjector =
        SystemMessagePresenter_MembersInjector.create(apiServiceProvider);
    this.userBillDetailInjector =
        BillDetailPresenter_MembersInjector.create(apiServiceProvider);
    this.userSettingInjector =
        SettingPresenter_MembersInjector.create(apiServiceProvider);
    this.userResetInjector =
        ResetPresenterMembersInjector.create(apiServiceProvider);
    this.userHelpInjector =
        HelpCenterPresenter_MembersInjector.create(apiServiceProvider);
    this.userFeedbackInjector =
        FeedbackPresenter_MembersInjector.create(apiServiceProvider);
    this.userQuestionInjector =
        QuestionPresenterMembersInjector.create(apiServiceProvider);
    this.informationPhotoInjector =
        PhotoAuthorizationPresenter_MembersInjector.create(apiServiceProvider);
    // Same single-provider wiring as its neighbours, only built through the Factory class named
    // for this presenter.
    this.informationAuthResultInjector =
        AuthResultPresenter_Factory.create(apiServiceProvider);
    this.informationPersonalInjector =
        PersonalInfoPresenter_MembersInjector.create(apiServiceProvider);
    this.informationOperatorInjector =
        OperatorPresenterMembersInjector.create(apiServiceProvider);
    this.informationCompanyInjector =
        CompanyInfoPresenterMembersInjector.create(apiServiceProvider);
    this.informationContactInjector =
        ContactPresenterMembersInjector.create(apiServiceProvider);
    this.informationFastLoanInjector =
        FastLoanPresenterMembersInjector.create(apiServiceProvider);
    this.informationSigningInjector =
        SignContractPresenterInjector.create(apiServiceProvider);
    this.informationSesameInjector =
        SesamePresenterInjector.create(apiServiceProvider);
    this.informationFaceInjector =
        PresenterMembersInjector.create(apiServiceProvider);
    this.homeLockInjector =
        LockPresenterMembersInjector.create(apiServiceProvider);
    this.homePostponeInjector =
        PostponePresenterMembersInjector.create(apiServiceProvider);
    this.userBankInjector =
        BankPresenter_MembersInjector.create(apiServiceProvider);
    this.userBankAddInjector =
        BankAddPresenter_MembersInjector.create(apiServiceProvider);
    this.homeRepayInitiativeInjector =
        InitiativeRepayPresenter_MembersInjector.create(apiServiceProvider);
    this.homeInjector =
        HomePresenter_MembersInjector.create(apiServiceProvider, gsonProvider);
    this.informationLoanInjector =
        LoanPresenterImpl_MembersInjector.create(apiServiceProvider, gsonProvider);
    this.homeLoanFlowInjector =
        LoanFlowPresenter_MembersInjector.create(apiServiceProvider, gsonProvider);
    // BillPresenterImpl gets only the LoanApi provider, unlike HomePresenterImpl and the other
    // Gson users above.
    this.billInjector =
        BillPresenterImpl_MembersInjector.create(apiServiceProvider);
  }

  /**
   * Each inject overload forwards to the injector for its exact parameter type; Java picks the
   * overload from the argument's declared type, so a presenter held in a variable of a parent type
   * reaches the parent's injector.
   */
  @Override
  public void inject(HomePresenterImpl presenter) {
    mainInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LoginPage presenter) {
    // LoginPage is injected through the same pattern as the presenters, using the injector built
    // from ApiMembersInjector.
    loginInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SplashPresenter presenter) {
    splashInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ForgetPasswordPresenter presenter) {
    forgetInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LoanPresenter presenter) {
    homeLoanInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ComeBackPresenter presenter) {
    homeComebackInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LoanDetailPresenter presenter) {
    homeLoanDetailInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RepayPresenter presenter) {
    homeRepayInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ReLoanPresenter presenter) {
    homeReloanInjector.injectMembers(presenter);
  }

  @Override
  public void inject(RejectPresenter presenter) {
    homeRejectInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LoanPlanPresenter presenter) {
    homeBorrowInjector.injectMembers(presenter);
  }

  @Override
  public void inject(AvatarPresenter presenter) {
    userPersonInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ImageUploadPresenter presenter) {
    authenticationInjector.injectMembers(presenter);
  }

  @Override
  public void inject(BillPresenter presenter) {
    userBillInjector.injectMembers(presenter);
  }

  @Override
  public void inject(CouponPresenter presenter) {
    userCouponInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SystemMessagePresenter presenter) {
    userMessageInjector.injectMembers(presenter);
  }

  @Override
  public void inject(BillDetailPresenter presenter) {
    userBillDetailInjector.injectMembers(presenter);
  }

  @Override
  public void inject(SettingPresenter presenter) {
    userSettingInjector.injectMembers(presenter);
  }

  @Override
  public void inject(ResetPasswordPresenter presenter) {
    userResetInjector.injectMembers(presenter);
  }

  @Override
  public void inject(HelpCenterPresenter presenter) {
    userHelpInjector.injectMembers(presenter);
  }

  @Override
  public void inject(FeedbackPresenter presenter) {
    userFeedbackInjector.injectMembers(presenter);
  }

  @Override
  public void inject(QuestionPresenter presenter) {
    userQuestionInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PhotoAuthorizationPresenter presenter) {
    informationPhotoInjector.injectMembers(presenter);
  }

  @Override public void inject(AuthResultPresenter presenter) {
    // Uses the injector built from AuthResultPresenter_Factory; the call shape is the same as for
    // the other presenters.
    informationAuthResultInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PersonalInfoPresenter presenter) {
    informationPersonalInjector.injectMembers(presenter);
  }

  @Override public void inject(OperatorPresenter presenter) {
    informationOperatorInjector.injectMembers(presenter);
  }

  @Override public void inject(CompanyInfoPresenter presenter) {
    informationCompanyInjector.injectMembers(presenter);
  }

  @Override public void inject(ContactPresenter presenter) {
    informationContactInjector.injectMembers(presenter);
  }

  @Override public void inject(FastLoanPresenter presenter) {
    informationFastLoanInjector.injectMembers(presenter);
  }

  @Override public void inject(SignContractPresenter presenter) {
    informationSigningInjector.injectMembers(presenter);
  }

  @Override public void inject(SesameAuthPresenter presenter) {
    informationSesameInjector.injectMembers(presenter);
  }

  @Override public void inject(FacePresenter presenter) {
    // FacePresenter's injector is the one made by PresenterMembersInjector.create, so changes to
    // FacePresenter's injected fields belong there.
    informationFaceInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LockPresenter presenter) {
    homeLockInjector.injectMembers(presenter);
  }

  @Override
  public void inject(PostponePresenter presenter) {
    homePostponeInjector.injectMembers(presenter);
  }

  @Override
  public void inject(BankPresenter presenter) {
    userBankInjector.injectMembers(presenter);
  }

  @Override
  public void inject(BankAddPresenter presenter) {
    userBankAddInjector.injectMembers(presenter);
  }

  @Override
  public void inject(InitiativeRepayPresenter presenter) {
    homeRepayInitiativeInjector.injectMembers(presenter);
  }

  @Override
  public void inject(HomePresenter presenter) {
    homeInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LoanPresenterImpl presenter) {
    informationLoanInjector.injectMembers(presenter);
  }

  @Override
  public void inject(LoanFlowPresenter presenter) {
    homeLoanFlowInjector.injectMembers(presenter);
  }

  @Override
  public void inject(BillPresenterImpl presenter) {
    // Last overload; adding a presenter type means adding a field, an assignment in initialize and
    // an overload like this one, plus the matching method on PresenterComponent.
    billInjector.injectMembers(presenter);
  }

  /**
   * The type Builder.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent is called. build refuses to continue while it is null.
     */
    private cn.cyvonor.mm.app.AppComponent appComponent;

    /**
     * Private so instances come only from AppComponentImpl.builder().
     */
    private Builder() {
    }

    /**
     * Build app component.
     */
    public PresenterComponent build() {
      // Without this check the component would be built around a null AppComponent and every later
      // get on the two providers would throw a NullPointerException instead of this clearer error
      // at build time.
      if (appComponent == null) {
        // The message names the missing type by its canonical class name, e.g.
        // cn.cyvonor.mm.app.AppComponent must be set.
        throw new IllegalStateException(cn.cyvonor.mm.app.AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call creates a separate component with its own provider and injector objects,
      // all sharing the one appComponent.
      return new AppComponentImpl(this);
    }

    /**
     * App module builder.
     *
     * @param appComponent the app component
     * @return the builder
     */
    public Builder appComponent(cn.cyvonor.mm.app.AppComponent appComponent) {
      // checkNotNull throws a NullPointerException on a null argument, so a null is never stored;
      // calling this again replaces the previously set AppComponent.
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      // Returns the same Builder so the setter can be chained straight into build().
      return this;
    }
  }

  /**
   * Keeps no instance. Every get calls appComponent.getApiService() again, so whether callers share
   * one LoanApi depends entirely on AppComponent.
   */
  private static class ApiServiceProvider implements Provider<LoanApi> {
    /**
     * The AppComponent from the Builder; final, so one provider always asks the same component.
     */
    private final cn.cyvonor.mm.app.AppComponent appComponent;

    /**
     * No null check here; initialize passes builder.appComponent, which the Builder already
     * checked is non-null.
     */
    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoanApi get() {
      // Delegates so that get and a direct provideApiService call both run the same null check.
      return provideApiService();
    }

    public LoanApi provideApiService() {
      // If appComponent.getApiService() returns null, checkNotNull throws a NullPointerException
      // with this message at injection time, rather than leaving a presenter with a null LoanApi
      // that fails later.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as ApiServiceProvider. It holds no Gson of its own, and each get asks appComponent
   * again.
   */
  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    /**
     * Same role as the ApiServiceProvider field: the single AppComponent every Gson request goes
     * to.
     */
    private final cn.cyvonor.mm.app.AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      // Stored as given; initialize supplies the Builder's already checked AppComponent.
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      // get and provideGson share one path, so the null check applies either way.
      return provideGson();
    }

    public com.google.gson.Gson provideGson() {
      // A null from appComponent.getGson() becomes a NullPointerException with this message,
      // raised while the Gson-using injectors run.
      return dagger.internal.Preconditions.checkNotNull(appComponent.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
