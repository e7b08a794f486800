/*
 * Sends web links and videos through the Umeng share library and hands local video files straight
 * to WeChat. shareLocalVideoFileToWx(Context, String) picks the route. When the WeChat SDK reports
 * a support level at or above a fixed minimum and the system is Android 7.0 or newer, getFileUri
 * builds a content URI and grants WeChat read access. Otherwise nativeShareLocalVideoFileToWx
 * builds the URI itself. Both routes end in shareLocalVideoFileToWx(Context, Uri), which looks up
 * WeChat's video-receiving activity and starts an explicit ACTION_SEND intent.
 */
package com.bj.rwkc.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.norbenor.utils.YToast;
import com.bj.rwkc.MyApp;
import com.bj.rwkc.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.List;

public class ShareUtil {

	public static void shareWeb(Context context, String webUrl, String title, String content, UMImage thumblocal) {//umimage为图片地址
		UMWeb web = new UMWeb(webUrl);
		web.setTitle(title);//标题
		web.setThumb(thumblocal);  //缩略图
		web.setDescription(content);//描述
	}
	public static void shareWebToPlatform(Context context, SHARE_MEDIA platform, UMShareListener cb, String webUrl, String title, String content, String thumbPath) {//umimage为图片地址
		UMImage thumblocal;
		// An empty or null path falls back to the app launcher icon; otherwise the string path is
		// passed to UMImage as is.
		if (TextUtils.isEmpty(thumbPath)) {
			thumblocal = new UMImage(context, R.mipmap.ic_launcher);
		} else {
			thumblocal = new UMImage(context, thumbPath);
		}
		UMWeb web = new UMWeb(webUrl);
		web.setTitle(title);//标题
		web.setThumb(thumblocal);  //缩略图
		web.setDescription(content);//描述
		
		// The context is cast to Activity, so callers must pass an Activity or this throws
		// ClassCastException.
		new ShareAction((Activity) context).setPlatform(platform)
				.withMedia(web)
				.setCallback(cb)
				.share();
		
	}
	public static void shareVideoToPlatform(Context context, SHARE_MEDIA platform, UMShareListener cb, String videoUrl, String title, String content, String thumbPath) {//umimage为图片地址
		UMImage thumblocal;
		if (TextUtils.isEmpty(thumbPath)) {
			// Unlike the web share, the fallback thumbnail is the launcher background image, and a
			// given path is wrapped in a File.
			thumblocal = new UMImage(context, R.mipmap.ic_launcher_bg);
		} else {
			thumblocal = new UMImage(context, new File(thumbPath));
		}
		UMVideo video = new UMVideo(videoUrl);
		video.setTitle(title);//标题
		video.setThumb(thumblocal);  //缩略图
		video.setDescription(content);//描述
		
		new ShareAction((Activity) context).setPlatform(platform)
				.withMedia(video)
				.setCallback(cb)
				.share();
		
	}

	/**
	 * 检测当前Android系统版本号是否大于等于24
	 */
	public static boolean checkAndroidNotBelowN() {
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
	}

	/**
	 * 以content uri 分享视频到微信
	 *
	 * @param uri
	 */
	public static void contentShareLocalVideoFileToWx(Context context, String uri) {
		// getFileUri gives null for a missing file: there is nothing to share.
		if (uri == null) {
			return;
		}
		shareLocalVideoFileToWx(context, Uri.parse(uri));
	}

	public static String getFileUri(Context context, File file) {
		// Returns null for a null or nonexistent file; otherwise it returns a content URI string
		// that WeChat has been granted read access to.
		if (file == null || !file.exists()) {
			return null;
		}

		Uri contentUri;
		//FileProvider-path：common-path-file.xml 需要与FileProvider下的 paths节点 对应
		contentUri = FileProvider.getUriForFile(context, "com.bj.rwkc.fileprovider", file);
		//给微信开启读权限
		context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return contentUri.toString();
	}

	/**
	 *
	 * @param fileName
	 */
	public static void nativeShareLocalVideoFileToWx(Context context, String fileName) {
		// The file is not checked for existence here. On Android 7.0 and newer a FileProvider
		// content URI is used, since handing file URIs to another app fails there; below that a
		// plain file URI is used.
		File file = new File(fileName);
		Uri uri = null;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(MyApp.getContext(),
					"com.bj.rwkc.fileprovider", file);
		} else {
			uri = Uri.fromFile(file);

		}
		shareLocalVideoFileToWx(context, uri);
	}

	//查找微信中可接收视频分享的Activity类名
	private static String getWXinSendClassName() {
		Intent shareheaderIntent = new Intent(Intent.ACTION_SEND);
		shareheaderIntent.setType("video/*");
		List<ResolveInfo> resInfoHeader = MyApp.getContext().getPackageManager().queryIntentActivities(shareheaderIntent, 0);
		for (ResolveInfo info : resInfoHeader) {
			String infoName = info.activityInfo.name;
			if (infoName.contains("com.tencent.mm")) {
				return info.activityInfo.name;
			}
		}
		return null;
	}

	public static void shareLocalVideoFileToWx(Context context, Uri uri) {
		Intent shareheaderIntent = new Intent(Intent.ACTION_SEND);
		shareheaderIntent.putExtra(Intent.EXTRA_STREAM, uri);
		shareheaderIntent.setType("video/*");

		// setFlags replaces all flags, so it must come before the read-grant addFlags below or
		// that grant would be wiped. NEW_TASK lets a non-Activity context start the activity.
		shareheaderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareheaderIntent.addCategory(Intent.CATEGORY_DEFAULT);
		shareheaderIntent.setPackage("com.tencent.mm");
		String wxClassName = getWXinSendClassName();
		// A null class name is taken to mean WeChat is not installed, and the share stops with a
		// toast.
		if (wxClassName == null) {
			YToast.shortToast(context, "请先安装微信");
			return;
		}
		shareheaderIntent.setComponent(new ComponentName("com.tencent.mm", wxClassName));

		shareheaderIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// resolveActivity guards startActivity, which would throw ActivityNotFoundException if the
		// explicit component could not be resolved.
		if (shareheaderIntent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(shareheaderIntent);
		} else {
			YToast.shortToast(context, "没有可以处理该视频文件的应用");
		}
	}

	/**
	 * 调用该方法分享视频到微信
	 *
	 * @param fileName
	 */
	public static void shareLocalVideoFileToWx(Context context, String fileName) {
		IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
		// Both checks must pass for the content-URI route; on that route a null URI from
		// getFileUri ends the share silently.
		if (checkVersionValid(iwxapi) && checkAndroidNotBelowN()) {
			contentShareLocalVideoFileToWx(context, getFileUri(context, new File(fileName)));
		} else {
			nativeShareLocalVideoFileToWx(context, fileName);
		}
	}

	public static boolean checkVersionValid(IWXAPI api) {
		// Compares WeChat's reported SDK support level with a fixed minimum; an equal value counts
		// as valid.
		int version = api.getWXAppSupportAPI();
		return version >= 654314752;
	}
}
