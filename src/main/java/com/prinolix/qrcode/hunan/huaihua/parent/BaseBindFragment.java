/*
 * Base fragment that builds its view from a subclass-supplied ViewBinding, passes the root view
 * and a state bundle to the subclass's init, then runs a status-bar hook. It caches the host
 * activity on attach and collects RxJava subscriptions in a lazily created CompositeDisposable.
 * When the view is destroyed, it drops the binding and disposes the subscriptions.
 */
package com.prinolix.qrcode.hunan.huaihua.parent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.ALog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseBindFragment<T extends ViewBinding> extends Fragment {


    protected ParentActivity mActivity;
    public T binding;

    private CompositeDisposable mCompositeDisposable;

    public int scrollTopY=0;
    public int mPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = initBinding();
        View rootView = binding.getRoot();
        if (savedInstanceState == null) {
            // With no saved state, the fragment arguments take its place, so init gets either
            // restored state or the arguments, possibly null.
            savedInstanceState = getArguments() != null ? getArguments() : null;
        }
        init(rootView, savedInstanceState);
        initStatusBar();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALog.w(getClass().getSimpleName() + "----->onViewCreated()");
    }

    /**
     * 初始化需要布局
     */
    protected abstract T initBinding();

    protected void initStatusBar() {
    }

    protected abstract void init(View rootView, Bundle savedInstanceState);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding stays null until onCreateView runs again, so subclasses must not touch it after
        // this point.
        binding = null;
        unsubscribe();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a ParentActivity.
        this.mActivity = (ParentActivity)getActivity();
    }
    public void addDisposable(Disposable subscription) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    public void unsubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
            // Nulling the disposed container lets a later addDisposable create a fresh one,
            // because a disposed CompositeDisposable would dispose anything added to it at once.
            mCompositeDisposable = null;
        }
    }

    @SuppressLint("InflateParams")
    public View getView(int res) {
        // Inflating without a parent drops the XML root's layout params, and it needs mActivity,
        // so it works only after onAttach.
        return LayoutInflater.from(mActivity).inflate(res, null);
    }
}
