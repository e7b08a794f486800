/*
 * Base for screens whose content comes from a ViewBinding type given as the generic argument.
 * onCreate registers the activity in ActivityStackManager, locks portrait by default, then
 * inflates the binding through reflection. On success it sets the content and calls initView and
 * then initData; on failure it shows an error layout. Every setContentView overload also applies
 * ImmersionBar status-bar styling, using the overridable hooks. Classes annotated with IEventBus
 * are registered with EventBus in onCreate and unregistered in onDestroy.
 */
package com.norbenor.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.norbenor.R;
import com.norbenor.annotations.IEventBus;
import com.norbenor.utils.ActivityStackManager;
import com.norbenor.utils.YLog;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public final String TAG = this.getClass().getSimpleName();

    public T viewBinding;
    public ImmersionBar immersionBar;

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YLog.d("BaseActivity onCreate " + getClass().getSimpleName());
        // Pushed before anything else so the stack holds this activity even if inflation fails;
        // onDestroy pops it again.
        ActivityStackManager.getInstance().pushActivity(this);
        if (keepPortrait()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // After this call viewBinding is either the inflated binding or still null, and the null
        // case selects the error layout below.
        initViewBinding();
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
            initView();
            initData();
        } else {
            onViewInitErr();
        }
        // Registration comes after initView and initData, so subscriber methods can rely on views
        // that already exist.
        if (this.getClass().isAnnotationPresent(IEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Both overrides apply the bar styling right after the content is set, including for the error
     * layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initBar();
    }

    private void initBar() {
        if (shouldTransParent()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.transparentStatusBar()
                    .statusBarDarkFont(isDarkStatusBar())
                    .fitsSystemWindows(isFitSystemWindows())
                    .fullScreen(isFullScreen());
            // getStatusBarColor and getNavigationBarColor are handed to ImmersionBar as they are;
            // the navigation colour is applied only when the hook returns a value above zero.
            immersionBar.statusBarColor(getStatusBarColor());
            if (getNavigationBarColor() > 0)
                immersionBar.navigationBarColor(getNavigationBarColor());
            immersionBar.init();
        }
    }

    /**
     * Fallback used when the binding is null; its button simply closes the activity.
     */
    public void onViewInitErr() {
        setContentView(R.layout.activity_init_err);
        findViewById(R.id.button).setOnClickListener(v->finish());
    }

    public boolean keepPortrait() {
        return true;
    }

    public boolean isDarkStatusBar() {
        return true;
    }

    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    public int getNavigationBarColor() {
        return android.R.color.transparent;
    }

    public boolean shouldTransParent() {
        return true;
    }

    public boolean isFitSystemWindows() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public T getViewBinding() {
        return viewBinding;
    }

    public void setViewBinding(T viewBinding) {
        this.viewBinding = viewBinding;
    }

    @SuppressWarnings("unchecked")
    private void initViewBinding() {
        // Precondition: the runtime class must directly extend BaseActivity with a concrete
        // binding type. Otherwise the cast or the argument lookup fails.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> clazz = (Class<T>) type.getActualTypeArguments()[0];
        try {
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            // inflate is a static method on generated bindings, so it is invoked with a null
            // receiver. Reflection errors are only printed, which leaves viewBinding null.
            viewBinding = (T) method.invoke(null, getLayoutInflater());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The factory is called directly rather than through a ViewModelProvider, so the model is not
     * stored in this activity's ViewModelStore and each call builds a new instance.
     */
    public <VM extends ViewModel> VM bindViewModel(Class<VM> clazz) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication()).create(clazz);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same annotation check as onCreate, so unregister runs only for classes that
        // were registered.
        if (this.getClass().isAnnotationPresent(IEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStackManager.getInstance().popSingleActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The cast is unchecked; if the caller's chosen type does not match, a ClassCastException
     * occurs at the assignment.
     */
    @SuppressWarnings({"unchecked", "unused"})
    public <T extends BaseActivity> T getActivity() {
        return (T) this;
    }

    public Context getContext() {
        return this;
    }
}
