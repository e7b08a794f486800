/*
 * Dialog base that inflates a ViewBinding named by the generic argument and sets it as content
 * while the dialog is being constructed. If inflation fails it shows an error layout whose button
 * cancels the dialog. Subclasses do their setup in onInit, which runs from onCreate. The show
 * helpers set the window width, gravity and animation style; only the margin variant also calls
 * show.
 */
package com.norbenor.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.norbenor.R;
import com.norbenor.utils.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseDialog<T extends ViewBinding> extends Dialog {
    public T viewBinding;
    public Context context;

    /**
     * Applies the project's _custom_dialog theme by default.
     */
    public BaseDialog(Context context) {
        this(context, R.style._custom_dialog);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Runs inside the constructor, so a subclass's own field initializers have not run yet
        // when the binding is inflated; subclass setup belongs in onInit.
        initView();
    }

    private void initView() {
        setCanceledOnTouchOutside(true);
        initViewBinding();
        if (viewBinding != null) setContentView(viewBinding.getRoot());
        else onViewInitErr();
    }

    /**
     * Fallback content for a null binding; its button cancels the dialog instead of dismissing it.
     */
    private void onViewInitErr() {
        setContentView(R.layout.activity_init_err);
        findViewById(R.id.button).setOnClickListener(v->cancel());
    }

    protected abstract void onInit();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
    }

    @SuppressWarnings("unchecked")
    private void initViewBinding() {
        // Precondition: the runtime class must directly extend BaseDialog with a concrete binding
        // type argument; reflection errors are printed and leave viewBinding null.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> clazz = (Class<T>) type.getActualTypeArguments()[0];
        try {
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            viewBinding = (T) method.invoke(null, getLayoutInflater());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three no-argument placements only change window attributes, and all of them reuse
     * _bottomDialogAnimation; show() still has to be called separately.
     */
    public void showOnBottom() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.windowAnimations = R.style._bottomDialogAnimation; //设置动画
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    public void showOnCenter() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.windowAnimations = R.style._bottomDialogAnimation; //设置动画
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }
    
    public void showOnTop() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.windowAnimations = R.style._bottomDialogAnimation; //设置动画
        lp.gravity = Gravity.TOP;
        getWindow().setAttributes(lp);
    }

    public void showOnCenter(int dp) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Leaves a margin of dp on each side. For example, with a 1080 px screen and dp converting
        // to 48 px, the width is 1080 − 2 × 48 = 984 px.
        lp.width = Util.getScreenWidth(getContext()) - Util.dip2px(getContext(), dp) * 2; //设置宽度
        lp.windowAnimations = R.style._bottomDialogAnimation; //设置动画
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        show();
    }
}
