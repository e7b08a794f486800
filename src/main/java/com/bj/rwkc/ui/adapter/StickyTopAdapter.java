/*
 * RecyclerView adapter that lists videos from a VideoListBean list, one row per entry, with a
 * title header shown above the rows that AdapterHeadUtils marks as group heads. Each row shows a
 * thumbnail, the competition name and three counts summed from the entry's string fields. A tap
 * reaches the OnItemClick set through setOnItemClickListener by way of ItemClickListener.
 * getItemViewType returns 0 for every position, so rows are built as MyViewHolder.
 */
package com.bj.rwkc.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.glide.GlideUtils;
import com.norbenor.widget.OvalImageView;
import com.bj.rwkc.R;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.utils.AdapterHeadUtils;
import com.bj.rwkc.utils.VideoUtil;

import java.util.ArrayList;

public class StickyTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept as passed in; getItemCount, the header checks and bind all read this same list by
     * position.
     */
    private ArrayList<VideoListBean.VideosBean> items;

    public StickyTopAdapter(ArrayList<VideoListBean.VideosBean> items) {
        this.items = items;
    }

    // 自定义 ViewHolder 类
    class MyViewHolder extends RecyclerView.ViewHolder {
        View convertView;
        View viewTopLayout;
        AppCompatTextView tvTopTitle;
        OvalImageView ivLogo;
        TextView tvTitle, tvVideoNum, tvGoodNum, tvGoalNum;

        MyViewHolder(View itemView) {
            super(itemView);
            convertView = itemView;
            // toptitle is null-checked in bind; the other views are used there without a check.
            viewTopLayout = itemView.findViewById(R.id.toptitle);
            tvTopTitle = convertView.findViewById(R.id.tvTopTitle);
            ivLogo = convertView.findViewById(R.id.ivLogo);
            tvTitle = convertView.findViewById(R.id.tvTitle);
            tvVideoNum = convertView.findViewById(R.id.tvVideoNum);
            tvGoodNum = convertView.findViewById(R.id.tvGoodNum);
            tvGoalNum = convertView.findViewById(R.id.tvGoalNum);
        }

        /**
         * The header is first hidden, so a recycled holder does not keep the header of its
         * previous row.
         */
        void bind(int position, VideoListBean.VideosBean data) {
            // 绑定数据到视图
            if (viewTopLayout != null)
                viewTopLayout.setVisibility(View.GONE);
            tvTopTitle.setVisibility(View.GONE);
            if (AdapterHeadUtils.isHeadItem_adp(items, position)) {
                tvTopTitle.setText(AdapterHeadUtils.getHeadTitle(items, position));
                tvTopTitle.setVisibility(View.VISIBLE);
                if (viewTopLayout != null)
                    viewTopLayout.setVisibility(View.VISIBLE);
            }

            // Rows with an empty path get the header handling and are cleared of what a recycled
            // holder showed before.
            if (!TextUtils.isEmpty(data.path)) {
                GlideUtils.showImg(ivLogo, VideoUtil.getCameraFileUrl(data.path + "/" + data.thumb));
                tvTitle.setText(data.competition_name);
                // Each count is a string parsed with Integer.parseInt, so a null or non-numeric
                // value throws NumberFormatException; for full 2, highlights 3, playback 1, home 2
                // and away 1, the three counts come to 9, 6 and 3.
                int videoNumAll =
                        Integer.parseInt(data.full_video_number) +
                                Integer.parseInt(data.highlights_number) +
                                Integer.parseInt(data.playback_number) +
                                Integer.parseInt(data.home_goals) +
                                Integer.parseInt(data.away_goals);
                int videoNumGood =
                        Integer.parseInt(data.highlights_number) +
                                Integer.parseInt(data.home_goals) +
                                Integer.parseInt(data.away_goals);
                int videoNumFull =
                        Integer.parseInt(data.full_video_number) +
                                Integer.parseInt(data.playback_number);

                // Each text is a label, a colon and the number, for example the first label
                // followed by ":9".
                tvVideoNum.setText(String.format("%s:%d", "全部视频", videoNumAll));
                tvGoodNum.setText(String.format("%s:%d", "精彩视频", videoNumGood));
                tvGoalNum.setText(String.format("%s:%d", "全场回放", videoNumFull));
                // A fresh listener captures this position on every bind.
                convertView.setOnClickListener(new ItemClickListener(StickyTopAdapter.this, position));
                // Color 0 is fully transparent, which clears any background set on these views.
                tvVideoNum.setBackgroundColor(0);
                tvGoodNum.setBackgroundColor(0);
                tvGoalNum.setBackgroundColor(0);
                tvTitle.setBackgroundColor(0);
            } else {
                GlideUtils.showImg(ivLogo, "");
                tvTitle.setText("");
                tvVideoNum.setText("");
                tvGoodNum.setText("");
                tvGoalNum.setText("");
                // With no listener, tapping such a row sends nothing to OnItemClick.
                convertView.setOnClickListener(null);
            }

        }
    }

    static class MyHeadViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        MyHeadViewHolder(View itemView) {
            super(itemView);
            // 初始化视图
            textView = itemView.findViewById(R.id.tvTopTitle);
        }

        /**
         * Binds nothing; this holder only looks up its title view.
         */
        void bind(VideoListBean.VideosBean data) {
        }
    }

    public interface OnItemClick {
        public void onItemClick(int index);
    }

    /**
     * Package-private so that ItemClickListener can read it; it stays null until
     * setOnItemClickListener is called.
     */
    OnItemClick onItemClick;

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates item_head into a MyHeadViewHolder; any other type gets item_content
        // in a MyViewHolder.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head, parent, false);
            return new MyHeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content, parent, false);
            return new MyViewHolder(view);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The choice depends on the holder's class, not on the view type.
        if (holder instanceof MyViewHolder) {
            // 正常数据项的绑定逻辑
            ((MyViewHolder) holder).bind(position, items.get(position));
        } else if (holder instanceof MyHeadViewHolder) {
            // 固定项的绑定逻辑
            ((MyHeadViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 指定固定的 ViewType 数值
        return 0;
    }
}
