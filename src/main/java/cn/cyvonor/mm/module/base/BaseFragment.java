/*
 * Inflation, then initView, then the inited flag, in that order. Back presses routed by the
 * fragment library arrive at onBackPressedSupport and are passed on to onBackPressed, which
 * subclasses override.
 */
package cn.cyvonor.mm.module.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.cyvonor.mm.app.AppComponent;
import cn.cyvonor.mm.app.NewLoanApplication;

import rx.Subscription;

/**
 * Fragment base: onCreateView inflates getLayoutId, initView runs once the view exists, and a back
 * press reaches onBackPressed.
 */
public abstract class BaseFragment extends BaseRxLifecycleFragment {
    /** Set once initView has run. */
    protected boolean inited;

    public abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the container attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        // If initView throws, inited stays false.
        inited = true;
    }

    public AppComponent getAppComponent() {
        // Needs the fragment attached, and its application must be a NewLoanApplication.
        return ((NewLoanApplication) getActivity().getApplication()).getAppComponent();
    }

    /**
     * No-op here; subclasses that show progress override it.
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void unsubscribeIfNeeded(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /** Return true to consume the back press. */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        // False lets the default back handling go on.
        return onBackPressed();
    }
}
