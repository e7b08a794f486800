/*
 * Draws a sticky group header over the top of a RecyclerView after its items are drawn. Only the
 * first attached child is read: its adapter position picks the title through getHeadTitle. When
 * isHeadItem says the next position starts a new group and that child's bottom has risen above the
 * header's height, the header moves up with it, so the next group's own header pushes it off.
 * Header height, text inset and colours are fixed in the constructor.
 */
package com.bj.rwkc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 顶部悬停的分组日期：列表顶部固定画出第一个可见条目所在分组的日期（条目自己带有分组头），
 * 当前条目是本组最后一条时，下一组顶上来把它推上去。
 * The callback is asked isHeadItem(position, position + 1): "does the next item start a new group".
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    public interface TitleDecorationCallback {
        boolean isHeadItem(int curPosition, int nextposition);

        String getHeadTitle(int position);
    }

    private final TitleDecorationCallback callback;
    private final int mTitleHeight;
    private final int mPaddingLeft;
    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();

    public TitleItemDecoration(Context context, TitleDecorationCallback callback) {
        this.callback = callback;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        mBgPaint.setColor(Color.rgb(0xF5, 0xF5, 0xF5));
        mTextPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    //顶部悬停的日期
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Nothing is drawn when no child is attached or when the first child has no adapter
        // position.
        if (parent.getChildCount() == 0) {
            return;
        }
        View child = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(child);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一条开始新的一组：当前条目的底边低于标题栏高度时把标题栏往上推
        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // Example: header 90 px tall, top padding 0, first child's bottom at 60: top becomes -30,
        // so only the lower 60 px of the header shows. The bounds check keeps position + 1 inside
        // the adapter before the callback is asked.
        if (position + 1 < itemCount && callback.isHeadItem(position, position + 1) && child.getBottom() < top + mTitleHeight) {
            top = child.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight,
                callback.getHeadTitle(position));
    }

    private void drawTitle(Canvas c, int left, int top, int right, int bottom, String title) {
        c.drawRect(left, top, right, bottom, mBgPaint);
        if (title == null) {
            return;
        }
        mTextPaint.getTextBounds(title, 0, title.length(), mBounds);
        // The baseline sits half the spare height above the bottom, which roughly centres the
        // measured text bounds within the header.
        c.drawText(title, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mTextPaint);
    }
}
