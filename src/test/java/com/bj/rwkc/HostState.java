package com.bj.rwkc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bj.rwkc.manager.UserManager;
import com.norbenor.utils.MmkvManager;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The phone's state before the app starts, as a test sets it: signed in (a token saved by an
 * earlier sign-in) or signed out.
 */
public final class HostState {
    private HostState() {
    }

    /** As if the user had signed in before: the saved token and user info, read anew by UserManager. */
    public static void signedIn() throws Exception {
        MmkvManager.put("lajdlfj", "{\"token\":\"host-state-token\"}");
        MmkvManager.put("ljlkjlge", "{\"phone\":\"13800000000\",\"nickName\":\"tester\"}");
        Field manager = UserManager.class.getDeclaredField("MANAGER");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    public static void signedOut() {
        UserManager.getInstance().logout();
    }

    /** The phone's pictures, as its media store lists them to the apps. */
    public static void pictures(File... files) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(projection);
                for (File file : uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? files : new File[0]) {
                    rows.newRow().add("_data", file.getPath()).add("bucket_display_name", file.getParentFile().getName())
                            .add("mime_type", "image/jpeg").add("date_added", file.lastModified() / 1000).add("_size", file.length());
                }
                return rows;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }
}
