package com.bj.rwkc.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The camera's answer to video_list: one entry per match. The counts come as text.
 */
public class VideoListBean {

    public List<VideosBean> videos;

    public static class VideosBean implements Serializable {
        //比赛时间 yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
        public String time;
        //比赛在相机上的目录
        public String path;
        //缩略图 相对path
        public String thumb;
        public String competition_name;
        public String address;
        //所在相机 下载后才有
        public String deviceId;
        public String full_video_number;
        public String highlights_number;
        public String playback_number;
        public String home_goals;
        public String away_goals;
    }
}
