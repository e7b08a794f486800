package com.norbenor.base;

import androidx.viewbinding.ViewBinding;

/**
 * Base of the screens with a title bar; each sets its title through its binding's title layout.
 * The one type argument stays the binding, so BaseActivity finds it on the concrete screen's
 * generic superclass.
 */
public abstract class AppTitleActivity<T extends ViewBinding> extends BaseActivity<T> {
}
