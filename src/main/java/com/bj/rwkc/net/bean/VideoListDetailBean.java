package com.bj.rwkc.net.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The camera's answer to video_detail_list: the videos of one match.
 */
public class VideoListDetailBean {

    public List<VideosBean> videos;

    public static class VideosBean implements Serializable {
        public String name;
        //时长 秒
        public int duration;
        //缩略图 相对相机根目录
        public String thumb;
        //视频文件 相对相机根目录
        public String link;
        //字节
        public long size;
        //0 1 全场回放  2 3 4 精彩视频
        public int type;
        //所在相机
        public String deviceId;
    }
}
