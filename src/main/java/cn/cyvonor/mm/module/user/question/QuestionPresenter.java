/*
 * Fetches the common-problem document and turns it into titled sections of ask and answer pairs
 * for the view. loadQuestions requests it through apiService, parses the JSON object inside
 * flatMap, applies the shared RxSchedulers transformer and the view's lifecycle binding, and
 * passes a successful result to showQuestions. The constructor must inject apiService before
 * loadQuestions runs.
 */
package cn.cyvonor.mm.module.user.question;

import android.content.Context;

import cn.cyvonor.app.api.ApiUrls;
import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.AppComponentImpl;
import cn.cyvonor.mm.app.NewLoanApplication;
import cn.cyvonor.mm.network.ApiSubscriber;
import cn.cyvonor.mm.network.api.LoanApi;
import cn.cyvonor.mm.util.RxSchedulers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jiongbull.jlog.JLog;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class QuestionPresenter implements QuestionContract.Presenter {

    private QuestionContract.View2 view;

    private Context context;

    @Inject
    LoanApi apiService;

    public QuestionPresenter(QuestionContract.View2 view, Context context) {
        this.view = view;
        this.context = context;
        // The application object must be a NewLoanApplication, or this cast throws a
        // ClassCastException.
        AppComponent appComponent = ((NewLoanApplication) this.context.getApplicationContext()).getAppComponent();

        // loadQuestions dereferences apiService without a null check, so it relies on this
        // injection having set that field.
        AppComponentImpl.builder().appComponent(appComponent).build().inject(this);

    }

    @Override
    public void loadQuestions(){
        // flatMap casts each emitted item to JsonObject. Any other type throws a
        // ClassCastException inside the stream.
        this.apiService.fetchDocument(ApiUrls.getCommonProblemConfigUrl())
                .flatMap(new Func1<Object, Observable<Map<String, List<Map<String, String>>>>>() {
                    @Override
                    public Observable<Map<String, List<Map<String, String>>>> call(Object object) {
                        JLog.i("Thread " + Thread.currentThread().getName());
                        return parseQuestions((JsonObject) object);
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .compose(view.bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new ApiSubscriber<Map<String, List<Map<String, String>>>>(this.context, "正在加载", false, false) {

                    @Override
                    public void onSuccess(Map<String, List<Map<String, String>>> questionList) {
                        QuestionPresenter.this.view.showQuestions(questionList);
                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                });
    }

    // Maps each section title to its list of ask/answer pairs.
    private Observable<Map<String, List<Map<String, String>>>> parseQuestions(final JsonObject json) {
        // The parsing runs when flatMap subscribes to the returned Observable. For a non-null
        // object it emits exactly one map.
        return Observable.create(new Observable.OnSubscribe<Map<String, List<Map<String, String>>>>() {
                                @Override
                                public void call(Subscriber<? super Map<String, List<Map<String, String>>>> subscriber) {
                                    JLog.i("Thread " + Thread.currentThread().getName());
                                    // A LinkedHashMap keeps the sections in the order Gson
                                    // iterates the object's entries, which is the order they were
                                    // added.
                                    Map<String, List<Map<String, String>>> questionList = new LinkedHashMap<String, List<Map<String, String>>>();
                                    // If json.isJsonNull() returns true, onNext is never called and the
                                    // view receives nothing.
                                    if (!json.isJsonNull()) {
                                        Set<Map.Entry<String, JsonElement>> entrySet1 = json.entrySet();
                                        JsonObject jo;

                                        int count = entrySet1.size();
                                        // The outer loop walks the whole entry set count times.
                                        // Each pass rebuilds every section, and put replaces the
                                        // earlier list under the same title while keeping that
                                        // title's first position. For example, an object with two
                                        // titles is walked twice, and the map still ends with two
                                        // entries.
                                        for (int i = 0; i < count; i++) {
                                            Iterator iterator = entrySet1.iterator();

                                            while (iterator.hasNext()) {
                                                List<Map<String, String>> questions = new ArrayList<Map<String, String>>();

                                                Map.Entry<String, JsonElement> current = (Map.Entry) iterator.next();
                                                String title = current.getKey();
                                                // Each section value must be a JSON array;
                                                // getAsJsonArray throws an IllegalStateException
                                                // otherwise.
                                                Iterator it = current.getValue().getAsJsonArray().iterator();
                                                Map<String, String> question;
                                                while (it.hasNext()) {
                                                    // A new map is built for each element, so every
                                                    // entry holds its own answer and ask under those two
                                                    // fixed keys.
                                                    question = new HashMap<String, String>();

                                                    jo = ((JsonElement) it.next()).getAsJsonObject();

                                                    // If an element lacks answer or ask, jo.get returns
                                                    // null and the getAsString call throws a
                                                    // NullPointerException.
                                                    String answer = jo.get("answer").getAsString();
                                                    String ask = jo.get("ask").getAsString();

                                                    question.put("answer", answer);
                                                    question.put("ask", ask);
                                                    questions.add(question);
                                                }

                                                questionList.put(title, questions);
                                            }
                                        }

                                        subscriber.onNext(questionList);
                                    }
                                }
                            }
        );
    }

}
