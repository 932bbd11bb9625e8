/*
 * Base fragment that inflates its layout once, then calls loadData a single time, but only after
 * the view exists and the fragment has been marked visible to the user. onCreateView and
 * setUserVisibleHint each set one of two flags and then call tryLazyLoad, so whichever of them
 * arrives second triggers the load. After that, lazyLoadPending stays false for the fragment's
 * lifetime. It also owns a progress HUD, created on first use, that subclasses show and dismiss
 * and that the back key closes before normal back handling.
 */
package cn.cyvonor.mm.module.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.svprogresshud.SVProgressHUD;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseLazyFragment extends SupportFragment{

    //可见 可以理解为页面初始化了
    private boolean isVisibleToUser = false;
    //视图创建了
    private boolean isViewCreated = false;
    // 是否需要重新加载
    private boolean lazyLoadPending = true;

    /**
     * Kept across view recreation so the same inflated hierarchy is reused instead of being
     * inflated again.
     */
    private View rootView;


    private  SVProgressHUD progressHud;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 避免重新创建,
        if (rootView == null) {
            // attachToRoot is false because the container adds the returned view itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        if (rootView != null) {
            // A reused root may still be attached to its previous container, and detaching it
            // first stops Android from rejecting it when the new container adds a child that
            // already has a parent.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        // initView runs on every onCreateView call, including when the cached root is reused, so
        // subclasses see it more than once for the same view.
        initView(rootView);
        isViewCreated = true;
        tryLazyLoad();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            tryLazyLoad();
        } else {
            this.isVisibleToUser = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 第一次显示时调用
    private void tryLazyLoad() {
        if (lazyLoadPending) {
        }
        // Example: if setUserVisibleHint(true) arrives before the view exists, isViewCreated is
        // false and nothing loads; the later onCreateView call finds both flags true and loads
        // once.
        if (lazyLoadPending && this.isVisibleToUser
                && this.isViewCreated) {

            loadData();
            // Cleared only here, so later visibility changes or view recreation never load again.
            lazyLoadPending = false;
        }
    }

    /**
     * A null or empty msg falls back to the default status text, and a call while the HUD is
     * already showing keeps the current text.
     */
    protected  void showLoading(String msg){
        if (progressHud == null) {
            progressHud = new SVProgressHUD(getActivity());
        }
        if (! progressHud.isShowing()) {
            if (TextUtils.isEmpty(msg)) {
                progressHud.showWithStatus("正在加载中...");
            } else {
                progressHud.showWithStatus(msg);
            }
        }
    }

    protected void dismissLoading(){
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }
    /**
     * 由子类实现,加载数据
     */
    protected abstract void loadData();

    /**
     * 获取视图布局ID
     */
    protected abstract int getLayoutId();

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press so it only closes the HUD; otherwise handling
        // passes to the superclass.
        if(progressHud != null && progressHud.isShowing()){
            progressHud.dismiss();
            return true;
        }else {
            return super.onBackPressedSupport();
        }
    }

    /**
     * 初始化view
     */
    protected abstract void initView(View view);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
