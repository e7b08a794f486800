/*
 * Draws a horizontal progress bar with the percentage text riding inside it: the reached segment
 * ends just before the text, and the unreached segment starts just after it. mCurrentProgress and
 * mMaxProgress are its only changing state. setMax and setProgress clamp them and call invalidate,
 * and onDraw derives all geometry from them and from the view's size and padding. Bar heights,
 * text size and colours are fixed in the constructor from dp and sp values, and this class does
 * not read attrs.
 */
package com.bj.rwkc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带百分比数字的进度条：左边已完成的一段，中间是百分比，右边未完成的一段。
 * progress stays within 0..max; every change is reported to the OnProgressBarListener.
 */
public class NumberProgressBar extends View {

    private int mMaxProgress = 100;
    private int mCurrentProgress = 0;

    private final float mReachedBarHeight;
    private final float mUnreachedBarHeight;
    private final float mTextSize;
    //百分比文字两边留白
    private final float mTextOffset;

    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnProgressBarListener mListener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mReachedBarHeight = dp2px(2f);
        mUnreachedBarHeight = dp2px(1.5f);
        mTextOffset = dp2px(3f);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics());
        //已完成与文字为主题橙色，未完成为浅灰
        mReachedPaint.setColor(Color.rgb(0xF1, 0x6C, 0x2F));
        mUnreachedPaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        mTextPaint.setColor(Color.rgb(0xF1, 0x6C, 0x2F));
        mTextPaint.setTextSize(mTextSize);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the taller of the text line and the thicker bar, rounded up, plus vertical
        // padding; resolveSize lets an exact or smaller parent limit override it. Width takes what
        // the parent spec offers.
        int minHeight = (int) Math.ceil(Math.max(mTextPaint.descent() - mTextPaint.ascent(),
                Math.max(mReachedBarHeight, mUnreachedBarHeight))) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        String text = getProgressText();
        float textWidth = mTextPaint.measureText(text);

        // 文字跟着已完成的一段走，但不超出右边
        float textStart = left + (right - left - textWidth) * mCurrentProgress / mMaxProgress;
        float reachedEnd = textStart - mTextOffset;
        // At progress 0 the text starts at left, so reachedEnd falls below left and no reached bar
        // is drawn; the unreached check does the same at max.
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mReachedBarHeight / 2f, reachedEnd, centerY + mReachedBarHeight / 2f, mReachedPaint);
        }
        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mUnreachedBarHeight / 2f, right, centerY + mUnreachedBarHeight / 2f, mUnreachedPaint);
        }
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyph box
        // vertically on centerY.
        float textY = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(text, textStart, textY, mTextPaint);
    }

    //百分比文字，如 "42%"
    String getProgressText() {
        // Integer division truncates, so 2 of 3 shows 66%.
        return (mCurrentProgress * 100 / mMaxProgress) + "%";
    }

    public int getProgress() {
        return mCurrentProgress;
    }

    public int getMax() {
        return mMaxProgress;
    }

    //max 须大于0；当前进度超过新的max时降到max
    public void setMax(int maxProgress) {
        // Values of zero or less are ignored, which keeps the divisions in onDraw and
        // getProgressText away from zero; lowering max clamps progress but does not call the
        // listener.
        if (maxProgress > 0) {
            mMaxProgress = maxProgress;
            if (mCurrentProgress > mMaxProgress) {
                mCurrentProgress = mMaxProgress;
            }
            invalidate();
        }
    }

    //超出 0..max 的值按边界算
    public void setProgress(int progress) {
        // Example: with max 100, setProgress(150) stores 100 and setProgress(-5) stores 0; the
        // listener is called even when the stored value did not change.
        mCurrentProgress = Math.max(0, Math.min(progress, mMaxProgress));
        invalidate();
        if (mListener != null) {
            mListener.onProgressChange(mCurrentProgress, mMaxProgress);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mListener = listener;
    }
}
