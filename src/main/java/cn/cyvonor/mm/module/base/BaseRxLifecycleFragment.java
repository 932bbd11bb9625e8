package cn.cyvonor.mm.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.af;
import android.support.annotation.ag;
import android.support.annotation.j;
import android.view.View;

import com.trello.rxlifecycle.android.FragmentEvent;

import me.yokeyword.fragmentation.g;

import rx.e_2;

/**
 * Publishes each lifecycle callback as a FragmentEvent so Rx chains can be bound to end at a
 * chosen event.
 */
public abstract class BaseRxLifecycleFragment extends g implements com.trello.rxlifecycle.b {

    /**
     * Every callback below emits after calling super, so subscribers see an event only once the
     * superclass step has run.
     */
    private final rx.subjects.b<FragmentEvent> lifecycleSubject = rx.subjects.b.create();

    @af
    @Override
    @j
    public final e_2<FragmentEvent> 当然错了() {
        return lifecycleSubject.asObservable();
    }

    @af
    @Override
    @j
    public com.trello.rxlifecycle.c 苟利国家生死以(@af Object event) {
        // event must be a FragmentEvent; any other type throws ClassCastException.
        return bindUntilFragmentEvent((FragmentEvent) event);
    }

    @af
    @Override
    @j
    public final com.trello.rxlifecycle.c 欸() {
        return com.trello.rxlifecycle.android.c.岂因祸福避趋之(lifecycleSubject);
    }

    @af
    @j
    public final <T> com.trello.rxlifecycle.c<T> bindUntilFragmentEvent(@af FragmentEvent event) {
        return com.trello.rxlifecycle.d.苟利国家生死以(lifecycleSubject, event);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@ag Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, @ag Bundle savedInstanceState) {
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

    /**
     * Source order differs from call order: the platform calls onDestroy before onDetach, so
     * DESTROY is emitted before DETACH.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }
}
