/*
 * Checks how BaseActivity handles its ViewBinding type argument by building two small activities
 * under Robolectric. One names a binding class with no static inflate. For it, the test expects a
 * null binding, no init hooks run, and an error layout whose button finishes the activity. The
 * other goes through AppTitleActivity with a binding that can be inflated, and expects that
 * binding to be set as the content.
 */
package com.norbenor.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.norbenor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A binding with no static inflate(LayoutInflater): it can't be inflated. */
    public static class NoInflateBinding implements ViewBinding {
        @NonNull
        @Override
        public View getRoot() {
            // Throws, so the test fails if the base class ever reaches for this binding's root.
            throw new AssertionError();
        }
    }

    public static class FrameBinding implements ViewBinding {
        final FrameLayout root;

        FrameBinding(FrameLayout root) {
            this.root = root;
        }

        /**
         * The static inflate(LayoutInflater) that NoInflateBinding lacks; it makes a bare
         * FrameLayout from the inflater's context.
         */
        public static FrameBinding inflate(LayoutInflater inflater) {
            return new FrameBinding(new FrameLayout(inflater.getContext()));
        }

        @NonNull
        @Override
        public FrameLayout getRoot() {
            return root;
        }
    }

    public static class BrokenActivity extends BaseActivity<NoInflateBinding> {
        boolean initialised;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the base class builds
            // the screen there.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void initView() {
            // Either hook sets this flag, and the test expects it to stay false, so neither hook
            // may run without a binding.
            initialised = true;
        }

        @Override
        protected void initData() {
            initialised = true;
        }
    }

    /** A titled screen: its binding is found through AppTitleActivity. */
    public static class TitledActivity extends AppTitleActivity<FrameBinding> {
        boolean initialised;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void initView() {
            initialised = true;
        }

        @Override
        protected void initData() {
        }
    }

    @Test
    public void bindingThatCannotInflateShowsTheErrorLayoutWhoseButtonCloses() {
        BrokenActivity activity = Robolectric.buildActivity(BrokenActivity.class).setup().get();
        assertNull(activity.viewBinding);
        assertFalse(activity.initialised);
        // R.id.button belongs to the error layout shown in place of the binding.
        View button = activity.findViewById(R.id.button);
        assertNotNull(button);
        button.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titledScreenGetsItsBinding() {
        TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
        assertNotNull(activity.viewBinding);
        assertTrue(activity.initialised);
        // The binding's root is the first child of the system content frame, with nothing in
        // between.
        assertSame(activity.viewBinding.getRoot(), ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
