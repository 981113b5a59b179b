/*
 * Base class for the app's activities. onCreate does these steps in order: it registers on the
 * event bus if asked, lets the subclass's component inject mPresenter from the app-wide
 * AppComponent, sets the layout, and then calls initView and then initData. onDestroy undoes this.
 * It unregisters from the bus, lets the presenter tear itself down and drops the reference.
 * Subclasses supply the component setup, the layout id and the two init steps.
 */
package com.ixvatro.arms.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.arms.mvp.IPresenter;
import com.ixvatro.arms.utils.ArmsUtils;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

/**
 * A screen of the app: its component injects the presenter, then its layout is set and its views
 * and data are set up.
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    @Inject
    @Nullable
    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Injection runs before the layout and the init steps, so initView and initData can
        // already use mPresenter.
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // useEventBus is asked again here. It must give the same answer as in onCreate, or
        // unregister runs for an object that was never registered.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // The field is cleared so a destroyed activity no longer holds its presenter.
        mPresenter = null;
    }

    /**
     * Whether the ConfigModules' fragment callbacks are registered on this screen.
     */
    public boolean useFragment() {
        return true;
    }

    /**
     * Whether this screen subscribes to the app's event bus.
     */
    public boolean useEventBus() {
        return true;
    }

    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    /**
     * The layout to set, or 0 to set none.
     */
    public abstract int getLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);
}
