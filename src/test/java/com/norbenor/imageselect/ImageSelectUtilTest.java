package com.norbenor.imageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;
import com.yanzhenjie.album.app.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectUtilTest {

    @Test
    public void galleryAndCameraOpenTheAlbumAndHandBackWhatItGives() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> got = new ArrayList<>();
        ImageSelectUtil.openGallery(activity, 3, got::add);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("KEY_INPUT_LIMIT_COUNT", 0));
        assertTrue(intent.getBooleanExtra("KEY_INPUT_ALLOW_CAMERA", false));
        // the album hands the picked files to its result action when the user is done
        AlbumFile file = new AlbumFile();
        file.setPath("/sdcard/DCIM/a.jpg");
        ArrayList<AlbumFile> picked = new ArrayList<>();
        picked.add(file);
        AlbumActivity.sResult.onAction(picked);
        assertSame(picked, got.get(0));

        ImageSelectUtil.openGalleryNoCamera(activity, 1, got::add);
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("KEY_INPUT_ALLOW_CAMERA", true));

        ImageSelectUtil.openCamera(activity, got::add);
        assertEquals(CameraActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        CameraActivity.sResult.onAction("/sdcard/DCIM/photo.jpg");
        assertEquals("/sdcard/DCIM/photo.jpg", got.get(1));
    }
}
