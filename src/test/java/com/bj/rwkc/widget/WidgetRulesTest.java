/*
 * Checks two custom widgets by drawing them onto a TextCanvas that records each text and its
 * baseline instead of painting it. The first test wires TitleItemDecoration to AdapterHeadUtils
 * over a list of dated rows. It then scrolls a 300px-tall RecyclerView of 100px rows and follows
 * the pinned day title as the next day pushes it up and replaces it. The second test drives
 * NumberProgressBar's setters, checking how progress and max are clamped and reported, then draws
 * the bar to read its label.
 */
package com.bj.rwkc.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.utils.AdapterHeadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /** Keeps the texts drawn on it with their baselines. */
    static class TextCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Float> ys = new ArrayList<>();

        TextCanvas() {
            // The bitmap only gives the canvas a size, 400×1000, which is larger than either view
            // drawn here.
            super(Bitmap.createBitmap(400, 1000, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(@NonNull String text, float x, float y, @NonNull Paint paint) {
            texts.add(text);
            ys.add(y);
        }
    }

    /**
     * Builds a row with only its time set. The five rows below give two days with two rows each,
     * then one row with no time.
     */
    private static VideoListBean.VideosBean match(String time) {
        VideoListBean.VideosBean bean = new VideoListBean.VideosBean();
        bean.time = time;
        return bean;
    }

    /** The camera list's decoration, wired as CameraVideoListFragment wires it. */
    @Test
    public void firstVisibleDayPinnedOnTopAndPushedUpByTheNext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<VideoListBean.VideosBean> datas = new ArrayList<>();
        datas.add(match("2023-05-03T10:00:00.000Z"));
        datas.add(match("2023-05-03T18:00:00.000Z"));
        datas.add(match("2023-12-24T09:00:00.000Z"));
        datas.add(match("2023-12-24T11:00:00.000Z"));
        datas.add(match(null)); // a placeholder row: no date, no header

        // Five rows of 100px in a 300px-high view leave 200px to scroll.
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.addItemDecoration(new TitleItemDecoration(activity, new TitleItemDecoration.TitleDecorationCallback() {
            @Override
            public boolean isHeadItem(int curPosition, int nextposition) {
                return AdapterHeadUtils.isHeadItem(datas, curPosition, nextposition);
            }

            @Override
            public String getHeadTitle(int position) {
                return AdapterHeadUtils.getHeadTitle(datas, position);
            }
        }));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a bare View 100px high, so only the decoration draws any text.
                View v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        });
        activity.setContentView(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 400, 300);

        // the rows show their own day heads: the decoration leaves no room, it only pins a title
        int title = (int) (30 * activity.getResources().getDisplayMetrics().density);
        assertEquals(100, top(rv, 1));
        TextCanvas canvas = new TextCanvas();
        rv.draw(canvas);
        // the first visible row's day, pinned on top
        assertEquals(List.of("5月03日"), canvas.texts);
        // This is the baseline of a title resting at the top, the reference point for the scrolled
        // cases.
        float restingBaseline = canvas.ys.get(0);

        // row 1, the last of the first day, now ends 10px below the top: the next day pushes the
        // pinned title up with it
        rv.scrollBy(0, 190);
        // Row 1 spans 100 to 200 before scrolling; after 190px its bottom is at 10.
        assertEquals(10, top(rv, 1) + 100);
        canvas = new TextCanvas();
        rv.draw(canvas);
        assertEquals(List.of("5月03日"), canvas.texts);
        // The title's bottom follows row 1's bottom up to 10px, so its baseline moves by 10 −
        // title, where title is 30 dp in pixels. At a density of 1 that is 20px up.
        assertEquals(restingBaseline + 10 - title, canvas.ys.get(0), 0.5f);

        // further down, the next day rests on top
        rv.scrollBy(0, 10);
        canvas = new TextCanvas();
        rv.draw(canvas);
        // Row 1 now ends exactly at the top, so row 2, the first of 24 December, is the first
        // visible row.
        assertEquals(List.of("12月24日"), canvas.texts);
        assertEquals(restingBaseline, canvas.ys.get(0), 0.5f);
    }

    private static int top(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView.getTop();
    }

    @Test
    public void progressStaysWithinZeroToMaxAndReportsEachChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NumberProgressBar bar = new NumberProgressBar(activity);
        List<String> reported = new ArrayList<>();
        // The listener hears every setProgress call, including values that get clamped.
        bar.setOnProgressBarListener((current, max) -> reported.add(current + "/" + max));

        bar.setMax(200);
        bar.setProgress(50);
        // 250 is above the max of 200, so it is stored and reported as 200; the -5 that follows is
        // raised to 0.
        bar.setProgress(250);
        bar.setProgress(-5);
        assertEquals(List.of("50/200", "200/200", "0/200"), reported);
        assertEquals(0, bar.getProgress());

        bar.setProgress(150);
        bar.setMax(0); // ignored
        assertEquals(200, bar.getMax());
        bar.setMax(100); // progress drops to the new max
        assertEquals(100, bar.getProgress());
        // With a max of 100, 42 is also the percentage that gets drawn.
        bar.setProgress(42);

        // An unspecified height lets the bar choose its own, which has to be above zero for the
        // layout that follows.
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(bar.getMeasuredHeight() > 0);
        bar.layout(0, 0, 300, bar.getMeasuredHeight());
        TextCanvas canvas = new TextCanvas();
        bar.draw(canvas);
        // The percentage label is the only text drawn.
        assertEquals(List.of("42%"), canvas.texts);
    }
}
