/*
 * Callback interface that reports a current progress value together with its maximum.
 */
package com.bj.rwkc.widget;

interface OnProgressBarListener {
    void onProgressChange(int current, int max);
}
