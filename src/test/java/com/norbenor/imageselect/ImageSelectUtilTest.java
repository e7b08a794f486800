/*
 * Walks ImageSelectUtil's gallery and camera entry points through the real album library under
 * Robolectric. Each call's started intent is taken from the shadowed activity and checked for its
 * extras. Where the flow goes on, the intent is used to build the album or camera screen, whose
 * taps and results feed the same got list. Index 0 ends up holding the album's chosen files and
 * index 1 the camera's path.
 */
package com.norbenor.imageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.bj.rwkc.CameraHost;
import com.bj.rwkc.HostState;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectUtilTest {

    @Test
    @SuppressWarnings("unchecked")
    public void galleryAndCameraOpenTheAlbumAndHandBackWhatItGives() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> got = new ArrayList<>();
        // got::add takes whatever the callback hands back, hence a list of Object.
        ImageSelectUtil.openGallery(activity, 3, got::add);
        // Robolectric records the intent instead of starting the screen, and this pops it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
        assertTrue(intent.getBooleanExtra("KEY_INPUT_ALLOW_CAMERA", false));
        // on the album screen the user ticks the phone's one picture (after the camera button) and is done
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/a.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 8×8 JPEG, so the album has a readable image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        HostState.pictures(photo);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        RecyclerView list = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // The list fills asynchronously, so CameraHost.waitFor polls until both rows exist.
        CameraHost.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(com.yanzhenjie.album.R.id.check_box).performClick();
        album.findViewById(com.yanzhenjie.album.R.id.album_menu_finish).performClick();
        CameraHost.waitFor(() -> !got.isEmpty());
        // The album hands back a list of AlbumFile, whose one entry is the written photo.
        assertEquals(photo.getPath(), ((List<AlbumFile>) got.get(0)).get(0).getPath());

        ImageSelectUtil.openGalleryNoCamera(activity, 1, got::add);
        // Because the default here is true, a missing extra would fail the check.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("KEY_INPUT_ALLOW_CAMERA", true));

        ImageSelectUtil.openCamera(activity, got::add);
        // Setting up the album's CameraActivity from the started intent makes it launch the system
        // capture intent.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // the camera app takes the photo into the file it is given
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // No data intent is needed, because the photo goes to the EXTRA_OUTPUT uri. The callback
        // then gives that file's path as a String ending with the uri's last segment.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue((String) got.get(1), ((String) got.get(1)).endsWith(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
    }
}
