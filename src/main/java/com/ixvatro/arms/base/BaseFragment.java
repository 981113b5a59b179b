/*
 * Base class for the app's fragments. onCreate registers on the event bus if asked and lets the
 * subclass's component inject mPresenter. onCreateView hands view creation to initView.
 * onActivityCreated calls onDataReady, which runs initData by default. onDestroy unregisters from
 * the bus, lets the presenter tear itself down and drops it. Injection therefore happens before
 * the view exists, and data setup happens after it.
 */
package com.ixvatro.arms.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.arms.utils.ArmsUtils;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * A fragment of the app: its component injects the presenter on creation, then its view is made
 * and its data set up once the activity is there.
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment {
    @Inject
    @Nullable
    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // requireContext throws IllegalStateException when the fragment is not attached. By
        // onCreate the fragment is attached.
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(requireContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView may return null for a fragment that has no UI.
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so initData can use the views that initView built.
        onDataReady(savedInstanceState);
    }

    /**
     * Called once the activity is there; sets up the data now unless a subclass defers it.
     */
    protected void onDataReady(@Nullable Bundle savedInstanceState) {
        // A subclass that overrides this without calling initData must call initData itself later,
        // or its data is never set up.
        initData(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // useEventBus must give the same answer here as in onCreate, so that register and
        // unregister stay paired.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /**
     * Whether this fragment subscribes to the app's event bus.
     */
    public boolean useEventBus() {
        return true;
    }

    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);
}
