/*
 * Fragment base that republishes each of its lifecycle callbacks as a FragmentEvent on a
 * BehaviorSubject, so RxLifecycle transformers can end subscriptions when a chosen or matching
 * event arrives. Each callback calls super first and then emits, so subscribers see an event after
 * the fragment has handled it. Because the subject is a BehaviorSubject, a late subscriber
 * immediately receives the most recent event.
 */
package cn.cyvonor.mm.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.trello.rxlifecycle.android.FragmentEvent;

import me.yokeyword.fragmentation.SupportFragment;

import rx.Observable;

public abstract class BaseRxLifecycleFragment extends SupportFragment implements com.trello.rxlifecycle.LifecycleProvider {

    /**
     * Created empty, so lifecycle() emits nothing until a lifecycle callback pushes its first
     * event.
     */
    private final rx.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();

    @NonNull
    @Override
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @NonNull
    @Override
    @CheckResult
    public com.trello.rxlifecycle.LifecycleTransformer bindUntilEvent(@NonNull Object event) {
        // Casts the untyped interface argument, so passing anything other than a FragmentEvent
        // throws ClassCastException.
        return bindUntilFragmentEvent((FragmentEvent) event);
    }

    @NonNull
    @Override
    @CheckResult
    public final com.trello.rxlifecycle.LifecycleTransformer bindToLifecycle() {
        // bindFragment ends the stream at the event paired with the current one: a subscription
        // made after RESUME ends at PAUSE, and one made after CREATE_VIEW ends at DESTROY_VIEW.
        return com.trello.rxlifecycle.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @NonNull
    @CheckResult
    public final <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilFragmentEvent(@NonNull FragmentEvent event) {
        // Ends the stream the first time the given event is emitted, whatever event was current at
        // subscription.
        return com.trello.rxlifecycle.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(FragmentEvent.STOP);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lifecycleSubject.onNext(FragmentEvent.DETACH);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }
}
