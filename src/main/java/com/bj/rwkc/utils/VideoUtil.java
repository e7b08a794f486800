/*
 * Maps video type codes to labels, builds display text and camera file URLs for video entries, and
 * resolves where downloaded videos and images go on the device. A local path is the download root
 * plus a per-device folder named from deviceId.hashCode(), followed by the server base path and
 * the entry's link or thumb. resolveInside rejects any result that would land outside that device
 * folder. The download root is Download/weldarel on mounted external storage, and the app's files
 * directory otherwise.
 */
package com.bj.rwkc.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.bj.rwkc.MyApp;
import com.bj.rwkc.logic.ConnectLogic;
import com.bj.rwkc.net.bean.VideoListBean;
import com.bj.rwkc.net.bean.VideoListDetailBean;

import java.io.File;
import java.io.IOException;

public class VideoUtil {
    public final static String VIDEO_TYPE_ALL_VIDEOS = "全部视频";//全部
    public final static String VIDEO_TYPE_PLAY_BACK = "全场回放";
    public final static String VIDEO_TYPE_HIGH_LIGHT = "精彩视频";
    /**
     * These are the integer video type codes; getVideoTypeName maps only 0 and 1 to their own
     * labels.
     */
    public final static int INT_VIDEO_TYPE_ALL_VIDEO = -1;
    public final static int INT_VIDEO_TYPE_FULL_VIDEO = 0;
    public final static int INT_VIDEO_TYPE_PLAY_BACK = 1;
    public final static int INT_VIDEO_TYPE_HIGH_LIGHT = 2;
    public final static int INT_VIDEO_TYPE_HOME_GOALS = 3;
    public final static int INT_VIDEO_TYPE_AWAY_GOALS = 4;

    public static String getVideoContent(VideoListBean.VideosBean data) {
        String content = "";
        if (data == null)
            return content;
        // A null address or competition_name shows up as the text "null"; only a null data object
        // gives "".
        content = replaceTime(data.time) + " " + data.address + " " + data.competition_name;
        return content;
    }

    public static String replaceTime(String time) {
        if (time == null)
            return "";
        // Every "T" is replaced, not just the separator, and only an exact ".000Z" suffix is
        // dropped: "T10:20:30.000Z" becomes " 10:20:30", while other milliseconds stay.
        return time.replace("T", " ").replace(".000Z", "");
    }

    public static String getCameraFileUrl(String path) {
        // The path goes into the query string without URL encoding.
        return ConnectLogic.getInstance().getConnectBaseurl() + "/file?p=" + path;
    }

    public static String getVideoFilePath(VideoListDetailBean.VideosBean data) {
        // hashCode can be negative, so the folder name may start with "-"; the same deviceId
        // always maps to the same folder.
        return resolveInside(VideoUtil.getWeldarelDownloadRoot() + "/" + data.deviceId.hashCode(), ConnectLogic.getInstance().getBasePath() + data.link);
    }

    public static String getImageFilePath(VideoListDetailBean.VideosBean data) {
        return resolveInside(VideoUtil.getWeldarelDownloadRoot() + "/" + data.deviceId.hashCode(), ConnectLogic.getInstance().getBasePath() + data.thumb);
    }

    public static String getThumbFilePath(VideoListDetailBean.VideosBean data) {
        // Builds the same path as getImageFilePath does for the same entry.
        return resolveInside(VideoUtil.getWeldarelDownloadRoot() + "/" + data.deviceId.hashCode(), ConnectLogic.getInstance().getBasePath() + data.thumb);
    }



    public static String getImageFilePath(VideoListBean.VideosBean data) {
        return resolveInside(VideoUtil.getWeldarelDownloadRoot() + "/" + data.deviceId.hashCode(), ConnectLogic.getInstance().getBasePath() + data.thumb);
    }

    private static String resolveInside(String base, String relative) {
        // The relative part is appended with no separator, so it must begin with one: a relative
        // "x" under base "/d/7" gives "/d/7x", which fails the prefix test.
        String fullPath = base + relative;
        try {
            String basePath = new File(base).getCanonicalPath();
            String targetPath = new File(fullPath).getCanonicalPath();
            // Both paths are canonicalized, so ".." segments and symbolic links are resolved
            // before the check. The trailing separator keeps a sibling like "/d/71" from matching
            // base "/d/7" and rejects a target equal to the base itself. The unresolved fullPath
            // is what gets returned.
            if (!targetPath.startsWith(basePath + File.separator)) {
                throw new IllegalArgumentException("Invalid file path: " + relative);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file path: " + relative, e);
        }
        return fullPath;
    }

    public static String getDownloadDirectory() {
        // Returns "" when external storage is not mounted, which getWeldarelDownloadRoot treats as
        // unavailable.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        } else {
            return "";
        }
    }

    /**
     * Uses Download/weldarel on mounted external storage, otherwise the app's internal files
     * directory.
     */
    public static String getWeldarelDownloadRoot() {
        String downloadpath = getDownloadDirectory();
        File downloadDir = new File(getDownloadDirectory());
        // An empty path gives a File that does not exist, so either test sends the root to the
        // internal files directory.
        if (!TextUtils.isEmpty(downloadpath) && downloadDir.exists()) {
            File weldarelDir = new File(downloadDir, "weldarel");
            if (!weldarelDir.exists()) {
                // The path is returned whether or not mkdir succeeds.
                weldarelDir.mkdir();
            }
            return weldarelDir.getPath();
        } else {
            return MyApp.getContext().getFilesDir().getAbsolutePath();
        }
    }

    /**
     * Same location as the internal fallback of getWeldarelDownloadRoot.
     */
    public static String getOldWeldarelDownloadRoot() {
            return MyApp.getContext().getFilesDir().getAbsolutePath();
        }


    public static String getVideoTypeName(int videoType) {
        switch (videoType) {
            case INT_VIDEO_TYPE_FULL_VIDEO:
                return VIDEO_TYPE_ALL_VIDEOS;
            case INT_VIDEO_TYPE_PLAY_BACK:
                return VIDEO_TYPE_PLAY_BACK;
            // Every other code, including -1 for all videos and 2, 3 and 4, gets the highlight
            // label.
            default:
                return VIDEO_TYPE_HIGH_LIGHT;
        }
    }
}
