/*
 * Lists locally stored video records, newest first, from a JSON string saved under "myData" in
 * SPUtils. Each onResume, initLocData reloads listData and drops entries whose stored full-video
 * count is zero, writing the pruned list back. RAdapter then binds one VideoVH per entry, reading
 * its counts from SPUtils keys built as prefix + deviceId + path. For a logged-in user, onResume
 * also asks the server for the login status and logs out when it is rejected. listData is shared
 * with the adapter, so every change to it must be followed by a notify call.
 */
package com.bj.rwkc.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbenor.annotation.XClickUtil;
import com.norbenor.base.BaseFragment;
import com.norbenor.base.BaseItemVH;
import com.norbenor.glide.GlideUtils;
import com.norbenor.net3.BaseObserver;
import com.norbenor.net3.NewBaseBean;
import com.norbenor.net3.RxHelper;
import com.norbenor.utils.ListUtils;
import com.norbenor.utils.SPUtils;
import com.norbenor.utils.Util;
import com.bj.rwkc.MyApp;
import com.bj.rwkc.databinding.FragmentHomeVideoBinding;
import com.bj.rwkc.databinding.ItemHomeVideoBinding;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.logic.Router;
import com.bj.rwkc.manager.UserManager;
import com.bj.rwkc.net.ApiFactory;
import com.bj.rwkc.net.bean.TokenBean;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.utils.AdapterHeadUtils;
import com.bj.rwkc.utils.GsonUtils;
import com.bj.rwkc.utils.VideoUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

//识屏后结果信息表
public class HomeVideoFragment extends BaseFragment<FragmentHomeVideoBinding> {
    private String[] logos=new String[]{
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2Fbc0d301f-7db7-4f94-a664-14e50b7ca915%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1690206150&t=df5ed47575e39b4387d35c7374386ff1",
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fsafe-img.xhscdn.com%2Fbw1%2F223d430c-2d27-4bbb-9598-aea835dd5788%3FimageView2%2F2%2Fw%2F1080%2Fformat%2Fjpg&refer=http%3A%2F%2Fsafe-img.xhscdn.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1690206166&t=375361cead62e3e3f9493129c35a8e17",
            "https://www.wangzhizhe.com/images/service/4_1626691271222291.jpg"
    };
    /**
     * initLocData calls notifyDataSetChanged on this field, so it must be set in initView before
     * the first onResume.
     */
    private RAdapter adapter;
    /**
     * Never reassigned; it is cleared and refilled in place so the adapter and view holders keep
     * reading the same list.
     */
    private List<VideoListBean.VideosBean> listData=new ArrayList<>();
    @Override
    protected void initView() {
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.rv.setAdapter(adapter=new RAdapter());
        viewBinding.rv.setEmptyView(viewBinding.lltEmpty);


        //修改titile头距离标题距离
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // A non-positive height falls back to 24dp; for example, at density 3.0 that is 72px.
        if(statusBarHeight<=0){
            statusBarHeight=Util.dip2px(getContext(),24);
        }
        // The cast requires tvTitle's parent to be a ConstraintLayout, or it throws
        // ClassCastException.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)viewBinding.tvTitle.getLayoutParams();
        lp.topMargin=statusBarHeight;
        viewBinding.tvTitle.setLayoutParams(lp);
    }

    //读取本地数据
    private void initLocData() {
        // Clearing first stops repeated onResume calls from stacking duplicate entries.
        listData.clear();
        String myData=SPUtils.getInstance(MyApp.getContext()).getString("myData");
        if(!TextUtils.isEmpty(myData)){
            // Sorting only happens when stored data exists; an empty list needs none.
            listData.addAll(GsonUtils.fromJsonList(myData,VideoListBean.VideosBean.class));
            listSorting(listData);
        }
        //删除视频卫0的内容
        if(ListUtils.isValid(listData)){
            // Entries to drop go into a separate list so listData is not changed while the index
            // loop walks it.
            List<VideoListBean.VideosBean> listData2=new ArrayList<>();
            for(int i=0;i<listData.size();i++){
                VideoListBean.VideosBean item=listData.get(i);
                // The key joins the prefix, deviceId and path; deviceId "A1" and path "/v" give
                // "full_all_video_numberA1/v". A missing key reads as 0, so entries that never
                // stored a count are removed too.
                int full_all_video_number=SPUtils.getInstance(MyApp.getContext())
                        .getInt("full_all_video_number"+item.deviceId+item.path,0);
                if(full_all_video_number==0){
                    listData2.add(item);
                }
            }
            if(ListUtils.isValid(listData2)){
                // Removal matches the same objects taken from listData. The pruned list is saved
                // so removed entries do not come back on the next load. Nothing is written when
                // nothing was removed.
                listData.removeAll(listData2);//删除无视频内容
                SPUtils.getInstance(MyApp.getContext()).putString("myData", GsonUtils.GsonString(listData));
            }
        }
        // The adapter reads listData directly, so it is notified right after all clearing, loading
        // and pruning above are done, before any layout pass can see the changed list.
        adapter.notifyDataSetChanged();
    }
    //取时间最大的排到前前面 列表排序
    public static List<VideoListBean.VideosBean> listSorting(List<VideoListBean.VideosBean> list) {
        // Compares parsed milliseconds; an unparseable time counts as 0, so such entries sort as
        // oldest.
        Collections.sort(list, new Comparator<VideoListBean.VideosBean>() {
            @Override
            public int compare(VideoListBean.VideosBean details1, VideoListBean.VideosBean details2) {
                //对时间型数据进行排序
                return Long.compare(stringToDateLong(details1.time), stringToDateLong(details2.time));
            }
        });
        // Reversing the ascending order gives newest first; entries with equal times also end up
        // in reverse of their sorted order.
        Collections.reverse(list);//降序
        return list;
    }
    /**
     * Returns a new list and leaves the input unchanged. Only the text before "T" is compared,
     * parsed as yyyyMMdd, latest day first. Entries from the same day keep their input order
     * because the stream is ordered.
     */
    public static List<VideoListBean.VideosBean> sortByDay(List<VideoListBean.VideosBean> objectList) {
        return objectList.stream()
                .sorted((first, last) -> {
                    Date firstTime = stringToDate(first.time.split("T")[0]);
                    Date lastTime = stringToDate(last.time.split("T")[0]);
                    return lastTime.compareTo(firstTime);
                })
                .collect(Collectors.toList());
    }
    /** * 将指定的日期转换成Date */
    public static Date stringToDate(String date){
        // A new formatter is made per call because SimpleDateFormat instances are not thread-safe.
        // The method returns null when parsing fails.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date result = null;
        try {
            result = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
    //将 yyyy-MM-dd'T'HH:mm:ss.SSS'Z' 格式的时间转换成毫秒，解析失败返回0
    public static long stringToDateLong(String timeStr){
        // The 'Z' is matched as a literal letter, so the time is read in the device's default time
        // zone, not as UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        long timeStamp = 0;
        try {
            timeStamp = sdf.parse(timeStr).getTime();
            System.out.println("Milliseconds: " + timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }
    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取列表数据
        initLocData();
        // The token check runs only for a logged-in user and is skipped while ConnectLogic reports
        // isConnected.
        if(UserManager.getInstance().isLogin()){
            if(!ConnectLogic.getInstance().isConnected()){
                // The check's result is handled in the two callbacks below; neither touches the
                // list.
                ApiFactory.getApiLoginService().checkUserLoginStatus()
                        .compose(RxHelper.observableIO2Main())
                        .subscribe(new BaseObserver<NewBaseBean<TokenBean>>() {
                            @Override
                            public void onSuccess(NewBaseBean<TokenBean> result) {
                                // The server answered but reported failure, so the saved login is
                                // dropped.
                                if(!result.isSuccess()){
                                    //token 信息失效
                                    UserManager.getInstance().logout();
                                }
                            }
                            @Override
                            public void onFailure(Throwable e, int code, String msg) {
                                // Logout happens only when there is no exception and the code is
                                // positive. A failure that carries an exception leaves the login
                                // untouched.
                                if(e==null&&code>0){
                                    //token 信息失效
                                    UserManager.getInstance().logout();
                                }
                            }
                        });
            }
        }
    }

    //显视频列表
    class VideoVH extends BaseItemVH<VideoListBean.VideosBean, ItemHomeVideoBinding> {
        public VideoVH(ItemHomeVideoBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void update(VideoListBean.VideosBean item, final int position) {

            // Holders are recycled, so the header is hidden first; otherwise a holder reused from
            // a head row would keep showing it.
            viewBinding.toptitle.getRoot().setVisibility(View.GONE);
            //更新标题时间靠近
            if(AdapterHeadUtils.isHeadItem_adp(listData,position)){
                String headTitle=AdapterHeadUtils.getHeadTitle(listData,position);
                viewBinding.toptitle.tvTopTitle.setText(headTitle);
                viewBinding.toptitle.getRoot().setVisibility(View.VISIBLE);
            }

            viewBinding.tvTitle.setText(item.competition_name);

            //全部视频
            try {
                // Uses the same key scheme as the pruning in initLocData, and a missing key shows
                // 0.
                int full_all_video_number=SPUtils.getInstance(MyApp.getContext())
                        .getInt("full_all_video_number"+item.deviceId+item.path,0);
                viewBinding.tvVideoNum.setText("全部视频:"+full_all_video_number);
            }catch (Exception e){
                e.printStackTrace();
            }
            //精彩视频
            try {
                int full_video_number=SPUtils.getInstance(MyApp.getContext())
                        .getInt("highlights_number"+item.deviceId+item.path,0);
                viewBinding.tvGoodNum.setText("精彩视频:"+full_video_number);
            }catch (Exception e){
                e.printStackTrace();
            }
            //全场回放
            try {
                int full_video_number=SPUtils.getInstance(MyApp.getContext())
                        .getInt("full_video_number"+item.deviceId+item.path,0);
                int playback_number=SPUtils.getInstance(MyApp.getContext())
                        .getInt("playback_number"+item.deviceId+item.path,0);
                // Two stored counts are added; for example, 3 full videos and 2 playbacks show
                // "全场回放:5".
                int count=full_video_number+playback_number;
                viewBinding.tvGoalNum.setText("全场回放:"+count);
            }catch (Exception e){
                e.printStackTrace();
            }

            // The thumbnail path is path + "/" + thumb; path "a" with thumb "b.jpg" gives
            // "a/b.jpg", which is then turned into a URL by VideoUtil.
            GlideUtils.showImg(viewBinding.ivLogo, VideoUtil.getCameraFileUrl(item.path+"/"+item.thumb));
            // A new listener is set on every bind so it captures this row's current item.
            viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //防止650毫秒内重复点击
                    if(v==null||XClickUtil.isFastDoubleClick(v,650L)){
                        return;
                    }
                    // A record without a path ignores the click.
                    if(!TextUtils.isEmpty(item.path)) {
                        //有视频进行跳转
                        Router.jumpLocVideoListDetailActivity(getContext(),item);
                    }
                }
            });
            // Backgrounds are reset on every bind so recycled holders always show transparent
            // labels.
            viewBinding.tvVideoNum.setBackgroundColor(Color.TRANSPARENT);
            viewBinding.tvGoodNum.setBackgroundColor(Color.TRANSPARENT);
            viewBinding.tvGoalNum.setBackgroundColor(Color.TRANSPARENT);
            viewBinding.tvTitle.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private class RAdapter extends RecyclerView.Adapter<BaseItemVH> {

        @NonNull
        @Override
        public BaseItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same layout, matching the single view type below.
            return new VideoVH(ItemHomeVideoBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseItemVH holder, int position) {
            // The item is read straight from listData at the bound position.
            holder.update( listData.get(position),position);
        }

        @Override
        public int getItemCount() {
            return ListUtils.getListSize(listData);
        }

        @Override
        public int getItemViewType(int position) {
            // Only one view type exists, so every holder is a VideoVH.
            return 0;
        }
    }
}
