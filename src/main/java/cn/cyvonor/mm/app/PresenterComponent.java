/*
 * Dagger component that fills the @Inject members of the app's presenters, and of LoginPage, from
 * what an AppComponent instance exposes plus classes Dagger can build through @Inject
 * constructors, since it lists no modules. Dagger generates its implementation and a builder that
 * must be given the AppComponent before build(). After that, a caller passes a presenter to the
 * inject overload for its type. Because of the ActivityScope annotation, any binding marked with
 * that scope is created once per component instance and shared by every object injected through
 * that instance, while a new component instance starts fresh.
 */
package cn.cyvonor.mm.app;

import cn.cyvonor.mm.module.authentication.ImageUploadPresenter;
import cn.cyvonor.mm.module.bill.BillPresenterImpl;
import cn.cyvonor.mm.module.common.main.HomePresenterImpl;
import cn.cyvonor.mm.module.common.splash.SplashPresenter;
import cn.cyvonor.mm.module.home.HomePresenter;
import cn.cyvonor.mm.module.home.borrow.LoanPlanPresenter;
import cn.cyvonor.mm.module.home.comeback.ComeBackPresenter;
import cn.cyvonor.mm.module.home.loan.LoanPresenter;
import cn.cyvonor.mm.module.home.loandetail.LoanDetailPresenter;
import cn.cyvonor.mm.module.home.loanflow.LoanFlowPresenter;
import cn.cyvonor.mm.module.home.lock.LockPresenter;
import cn.cyvonor.mm.module.home.postpone.PostponePresenter;
import cn.cyvonor.mm.module.home.reject.RejectPresenter;
import cn.cyvonor.mm.module.home.reloan.ReLoanPresenter;
import cn.cyvonor.mm.module.home.repay.RepayPresenter;
import cn.cyvonor.mm.module.home.repay.initiative.InitiativeRepayPresenter;
import cn.cyvonor.mm.module.information.authresult.AuthResultPresenter;
import cn.cyvonor.mm.module.information.company.CompanyInfoPresenter;
import cn.cyvonor.mm.module.information.contact.ContactPresenter;
import cn.cyvonor.mm.module.information.face.FacePresenter;
import cn.cyvonor.mm.module.information.fastloan.FastLoanPresenter;
import cn.cyvonor.mm.module.information.loan.LoanPresenterImpl;
import cn.cyvonor.mm.module.information.operator.OperatorPresenter;
import cn.cyvonor.mm.module.information.personal.PersonalInfoPresenter;
import cn.cyvonor.mm.module.information.photo.PhotoAuthorizationPresenter;
import cn.cyvonor.mm.module.information.sesame.SesameAuthPresenter;
import cn.cyvonor.mm.module.information.signing.SignContractPresenter;
import cn.cyvonor.mm.module.user.bank.BankPresenter;
import cn.cyvonor.mm.module.user.bank.add.BankAddPresenter;
import cn.cyvonor.mm.module.user.bill.BillPresenter;
import cn.cyvonor.mm.module.user.billdetail.BillDetailPresenter;
import cn.cyvonor.mm.module.user.coupon.CouponPresenter;
import cn.cyvonor.mm.module.user.feedback.FeedbackPresenter;
import cn.cyvonor.mm.module.user.forget.ForgetPasswordPresenter;
import cn.cyvonor.mm.module.user.help.HelpCenterPresenter;
import cn.cyvonor.mm.module.user.login.LoginPage;
import cn.cyvonor.mm.module.user.message.SystemMessagePresenter;
import cn.cyvonor.mm.module.user.person.AvatarPresenter;
import cn.cyvonor.mm.module.user.question.QuestionPresenter;
import cn.cyvonor.mm.module.user.reset.ResetPasswordPresenter;
import cn.cyvonor.mm.module.user.setting.SettingPresenter;

import cn.cyvonor.mm.scope.ActivityScope;

import dagger.Component;

/**
 * 依赖 AppComponent 的注入器
 */
@Component(
        dependencies = {AppComponent.class}
)
@ActivityScope
public interface PresenterComponent {
    //presenter
    void inject(ImageUploadPresenter presenter);

    // Members-injection methods: Dagger fills the @Inject fields and methods of the argument's
    // declared type and its superclasses, not members only a subclass declares. Bindings come from
    // this component and from AppComponent's exposed provision methods only.
    void inject(BillPresenterImpl presenter);

    // HomePresenterImpl here and HomePresenter below are different types from different packages.
    // Java picks the overload from the argument's static type at compile time, so each type passed
    // in needs its own entry.
    void inject(HomePresenterImpl presenter);

    // Calling inject again on the same object reassigns its fields: unscoped bindings supply new
    // objects, while scoped ones return the component's cached object.
    void inject(SplashPresenter presenter);

    void inject(LoanPlanPresenter presenter);

    void inject(ComeBackPresenter presenter);

    // Dagger checks every overload when it generates the component. If any @Inject member of any
    // listed type has no binding, the whole component fails to generate, not just that method.
    void inject(HomePresenter presenter);

    void inject(LoanPresenter presenter);

    void inject(LoanDetailPresenter presenter);

    void inject(LoanFlowPresenter presenter);

    void inject(LockPresenter presenter);

    void inject(PostponePresenter presenter);

    void inject(RejectPresenter presenter);

    void inject(ReLoanPresenter presenter);

    void inject(RepayPresenter presenter);

    void inject(InitiativeRepayPresenter presenter);

    void inject(AuthResultPresenter presenter);

    void inject(CompanyInfoPresenter presenter);

    void inject(ContactPresenter presenter);

    void inject(FacePresenter presenter);

    void inject(FastLoanPresenter presenter);

    void inject(LoanPresenterImpl presenter);

    void inject(OperatorPresenter presenter);

    void inject(PersonalInfoPresenter presenter);

    void inject(PhotoAuthorizationPresenter presenter);

    void inject(SesameAuthPresenter presenter);

    void inject(SignContractPresenter presenter);

    void inject(BankAddPresenter presenter);

    void inject(BankPresenter presenter);

    void inject(BillPresenter presenter);

    void inject(BillDetailPresenter presenter);

    void inject(CouponPresenter presenter);

    void inject(FeedbackPresenter presenter);

    void inject(ForgetPasswordPresenter presenter);

    void inject(HelpCenterPresenter presenter);

    // Dagger chooses what to inject from the declared type LoginPage alone; the parameter name
    // plays no part.
    void inject(LoginPage presenter);

    void inject(SystemMessagePresenter presenter);

    void inject(AvatarPresenter presenter);

    void inject(QuestionPresenter presenter);

    void inject(ResetPasswordPresenter presenter);

    // A presenter that is never passed to any overload keeps its @Inject reference fields at null,
    // so a new presenter type needs an entry here before it is used.
    void inject(SettingPresenter presenter);
}
