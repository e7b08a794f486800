/*
 * Shows the locally saved videos of one entry as a two-column grid, with a category filter and a
 * multi-select delete mode. initView reads the entry from the intent and wires the listeners.
 * initData, which needs the myData that initView sets, loads the saved JSON list into detailList
 * and datas. The adapter always renders datas. Selection state lives in datasSelect, paths and
 * allSize, and the listener classes update it through selectAll, showSelectView and showBottom.
 */
package com.bj.rwkc.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norbenor.base.AppTitleActivity;
import com.norbenor.base.BasePositionVH;
import com.norbenor.glide.GlideUtils;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.TimerUtils;
import com.bj.rwkc.MyApp;
import com.bj.rwkc.R;
import com.bj.rwkc.databinding.ActivityLocviedeolistdetailBinding;
import com.bj.rwkc.databinding.ItemDetailcontentBinding;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.net.bean.VideoListDetailBean;
import com.bj.rwkc.utils.GsonUtils;
import com.bj.rwkc.utils.VideoUtil;

import java.util.ArrayList;

public class LocVideoListDetailActivity extends AppTitleActivity<ActivityLocviedeolistdetailBinding> {
	/**
	 * Entry passed in the intent under "bean". Its deviceId plus path form the preferences key for
	 * the saved list.
	 */
	VideoListBean.VideosBean myData;

	/**
	 * Filtered list that the adapter shows. It is a subset of detailList that is rebuilt by
	 * filterList.
	 */
	ArrayList<VideoListDetailBean.VideosBean> datas = new ArrayList<>();

	/**
	 * Selected entries, always taken from datas. Membership is tested with contains, so it relies
	 * on the entries' equals.
	 */
	ArrayList<VideoListDetailBean.VideosBean> datasSelect = new ArrayList<>();
	RAdapter adapter;
	/**
	 * Grid rows show select icons instead of play icons while this is true, and row clicks toggle
	 * selection instead of playing.
	 */
	boolean showSelect;
	/**
	 * Sum of the size fields of the selected entries. Example: selecting entries of size 10 and 30
	 * gives 40.
	 */
	long allSize;

	@Override
	protected void initView() {
		myData = (VideoListBean.VideosBean) getIntent().getSerializableExtra("bean");
		TitleLayoutHelper.initTitle(viewBinding.title, myData.competition_name);

		viewBinding.tvSelectAll.setOnClickListener(new SelectLabelClickListener(this));

		viewBinding.ivAllSelect.setOnClickListener(new SelectIconClickListener(this));

		viewBinding.topDel.tvSelectAll.setOnClickListener(new SelectAllLabelClickListener(this));

		viewBinding.topDel.ivDelAllSelect.setOnClickListener(new SelectAllIconClickListener(this));

		viewBinding.topDel.ivCLose.setOnClickListener(new CloseSelectClickListener(this));

		viewBinding.category.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				switch (checkedId) {

					case R.id.categoryAll:
						videoType = -1;
						break;
					case R.id.categoryPlayback:
						videoType = 1;
						break;
					case R.id.categoryTop:
						videoType = 2;
						break;
					default:
						videoType = -1;
						break;
				}
				// The selection is cleared before filtering, so datasSelect never keeps entries
				// that the new filter hides.
				hideSelect();
				filterList();
			}
		});
	}

	/**
	 * Maps videoType to entry types: -1 keeps all, 1 keeps types 0 and 1, and 2 keeps types 2, 3
	 * and 4. For example, a type 3 entry appears only under All and categoryTop. Each entry also
	 * gets myData.deviceId. When ListUtils.isValid rejects detailList, datas and the empty view
	 * are left unchanged.
	 */
	private void filterList() {
		if (ListUtils.isValid(detailList)) {
			datas.clear();
			for (int i = 0; i < detailList.size(); i++) {
				detailList.get(i).deviceId = myData.deviceId;
				if (videoType == -1) {
					datas.add(detailList.get(i));
				} else if (videoType == 2) {
					if (detailList.get(i).type == 2 || detailList.get(i).type == 3 || detailList.get(i).type == 4) {
						datas.add(detailList.get(i));
					}
				} else if (videoType == 1) {
					if (detailList.get(i).type == 0 || detailList.get(i).type == 1) {
						datas.add(detailList.get(i));
					}
				}

			}
			if (datas.size() == 0) {
				viewBinding.emptyView.getRoot().setVisibility(View.VISIBLE);
			} else {
				viewBinding.emptyView.getRoot().setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void hideSelect() {
		releaseData();
		showSelect = false;
		viewBinding.topDel.lltDel.setVisibility(View.GONE);
		viewBinding.lltBottom.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}

	final void showSelectView() {
		showSelect = true;
		allSize = 0;
		viewBinding.topDel.tvDelTitle.setText("全选");
		datasSelect.clear();
		paths.clear();
		viewBinding.topDel.lltDel.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();

		upTopIvSelect();
	}

	/**
	 * Acts as a toggle on the label text. The selection is always cleared first and is refilled
	 * with all of datas only when the label reads "全选". Example: with three entries of sizes 10,
	 * 20 and 30, paths gets three entries and allSize becomes 60. upTopIvSelect then switches the
	 * label to "取消全选", so the next click leaves the selection empty.
	 */
	final void selectAll() {
		releaseData();
		if (viewBinding.topDel.tvSelectAll.getText().equals("全选")) {
			datasSelect.addAll(datas);
			for (int i = 0; i < datasSelect.size(); i++) {
				VideoListDetailBean.VideosBean videosBean = datasSelect.get(i);
				allSize += videosBean.size;

				paths.add(VideoUtil.getVideoFilePath(videosBean));
			}

		}

		adapter.notifyDataSetChanged();
		upTopIvSelect();
		showBottom();
	}

	/**
	 * Resets the label and icon to the unselected look, then switches them only when datas is
	 * non-empty and every entry is selected. With an empty datas the counts would match at zero,
	 * so the size check keeps the unselected look.
	 */
	private void upTopIvSelect() {
		viewBinding.topDel.tvSelectAll.setText("全选");
		viewBinding.topDel.tvSelectAll.setTextColor(getResources().getColor(R.color.color_F16C2F));
		viewBinding.topDel.ivDelAllSelect.setImageResource(R.mipmap.ic_unselect1);
		if (datas.size() > 0) {
			if (datasSelect.size() == datas.size()) {
				viewBinding.topDel.ivDelAllSelect.setImageResource(R.mipmap.ic_select);
				viewBinding.topDel.tvSelectAll.setText("取消全选");
				viewBinding.topDel.tvSelectAll.setTextColor(getResources().getColor(R.color.color_F16C2F));
			}
		}
	}


	private void releaseData() {
		datasSelect.clear();
		allSize = 0;
		paths.clear();
	}

	/**
	 * File paths of the selected entries, kept in step with datasSelect. DeleteFilesThread deletes
	 * these files.
	 */
	ArrayList<String> paths = new ArrayList<>();

	/**
	 * Current category filter: -1 for all, 1 or 2 for the radio choices.
	 */
	int videoType = -1;
	/**
	 * Full, unfiltered list as saved in preferences. It stays empty when nothing is stored.
	 */
	ArrayList<VideoListDetailBean.VideosBean> detailList=new ArrayList<>();
	@Override
	protected void initData() {

		String videoList = SPUtils.getInstance(MyApp.getContext()).getString(myData.deviceId + myData.path);
		if (!TextUtils.isEmpty(videoList)) {
			detailList = GsonUtils.fromJsonList(videoList, VideoListDetailBean.VideosBean.class);
			datas.addAll(detailList);

		}
		// Two columns, scrolling vertically.
		viewBinding.recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		viewBinding.recycleView.setAdapter(adapter = new RAdapter());


	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	class RAdapter extends RecyclerView.Adapter<CVDVh> {

		private RAdapter() {
		}

		@Override
		public CVDVh onCreateViewHolder(ViewGroup parent, int viewType) {

			return new CVDVh(ItemDetailcontentBinding.inflate(LayoutInflater.from(getContext()), parent, false));
		}

		@Override
		public void onBindViewHolder(CVDVh holder, int position) {
			holder.update(position);
		}

		@Override
		public int getItemCount() {
			// Item count follows datas, so any change to datas needs a notify call afterwards.
			return datas != null ? datas.size() : 0;
		}
	}

	class CVDVh extends BasePositionVH<ItemDetailcontentBinding> {

		// outer activity, used by the item click listener
		final LocVideoListDetailActivity activity = LocVideoListDetailActivity.this;

		public CVDVh(ItemDetailcontentBinding viewBinding) {
			super(viewBinding);
		}

		@Override
		public void update(int position) {
			// In select mode the icon starts as unselected and flips only if the row's entry is in
			// datasSelect, so a recycled row never keeps a stale icon.
			if (showSelect) {
				viewBinding.ivPlayIcon.setVisibility(View.GONE);
				viewBinding.ivSelectIcon.setVisibility(View.VISIBLE);
				viewBinding.ivSelectIcon.setBackgroundResource(R.mipmap.ic_unselect);
				if (datasSelect.contains(datas.get(position))) {
					viewBinding.ivSelectIcon.setBackgroundResource(R.mipmap.ic_select);
				}
			} else {
				viewBinding.ivPlayIcon.setVisibility(View.VISIBLE);
				viewBinding.ivSelectIcon.setVisibility(View.GONE);
			}
			VideoListDetailBean.VideosBean videosBean = datas.get(position);
			viewBinding.tvTitle.setText(videosBean.name);

			if (videosBean.duration > 0) {
				viewBinding.tvTime.setText("" + TimerUtils.intToTimeMin(videosBean.duration));
			} else {
				viewBinding.tvTime.setText("0");
			}

			String imageFilePath = VideoUtil.getImageFilePath(videosBean);
			GlideUtils.showImg(viewBinding.ivLogo, imageFilePath);

			// A new listener is made per bind, capturing the position and entry at bind time.
			viewBinding.getRoot().setOnClickListener(new VideoRowClickListener(this, position, videosBean));
		}
	}

	/**
	 * 显示底部
	 */
	final void showBottom() {
		System.out.println("showBottom");
		// The title shows the selected count, e.g. "选择2个视频" for two entries.
		viewBinding.topDel.tvDelTitle.setText("选择" + datasSelect.size() + "个视频");
		if (datasSelect.size() > 0) {
			viewBinding.lltBottom.setVisibility(View.VISIBLE);
			viewBinding.topDel.tvDelTitle.setText("选择" + datasSelect.size() + "个视频");
			// A new DeleteClickListener is attached each time while anything is selected, and the
			// bar is hidden when nothing is.
			viewBinding.lltBottom.setOnClickListener(new DeleteClickListener(this));
		} else {
			viewBinding.lltBottom.setVisibility(View.GONE);
		}

		upTopIvSelect();
	}


}
