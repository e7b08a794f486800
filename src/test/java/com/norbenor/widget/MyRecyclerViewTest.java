/*
 * Checks that MyRecyclerView swaps its own visibility with its empty view's as the adapter's item
 * count moves between zero and non-zero. The adapter is a minimal one showing TextViews over a
 * list of strings. The test keeps the order the app uses, adapter first and then empty view. It
 * then sets a second adapter to check that notifications from the first no longer change
 * visibility.
 */
package com.norbenor.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyRecyclerViewTest {

    /**
     * Items are changed directly on the list, so a notify call must follow each change for the
     * view to react.
     */
    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Test
    public void emptyViewShowsWhileTheAdapterHasNoItems() {
        Context context = RuntimeEnvironment.getApplication();
        MyRecyclerView list = new MyRecyclerView(context);
        View empty = new View(context);
        Adapter adapter = new Adapter();
        list.setLayoutManager(new LinearLayoutManager(context));
        // as HomeVideoFragment does: the adapter first, then the empty view
        list.setAdapter(adapter);
        // Setting the empty view applies the current count at once: the adapter is empty, so the
        // empty view shows and the list hides.
        list.setEmptyView(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        adapter.items.add("a");
        // A single-item insert notification is enough to switch back; notifyDataSetChanged is not
        // needed.
        adapter.notifyItemInserted(0);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());

        adapter.items.clear();
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, empty.getVisibility());

        // a new adapter with items; the old one no longer drives the empty view
        Adapter full = new Adapter();
        full.items.add("b");
        // The new adapter already has one item, so the empty view hides as soon as the adapter is
        // set.
        list.setAdapter(full);
        assertEquals(View.GONE, empty.getVisibility());
        // The old adapter is empty, so if it still drove the empty view, this would show the empty
        // view again.
        adapter.notifyDataSetChanged();
        assertEquals(View.GONE, empty.getVisibility());
    }
}
