/*
 * The camera opens from three places: surface ready, onResume and a permission grant, and
 * openCamera returns early until all its preconditions hold. Frames are pulled one at a time with
 * a one-shot callback. Each frame goes to the decode thread, its result comes back through
 * mainHandler, and onDecoded either finishes the screen or asks for the next frame. The camera,
 * decoded and lastText are touched on the main thread, while reader and hints are used on the
 * decode thread after initData fills them.
 */
package com.bj.rwkc.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bj.rwkc.databinding.ActivityCustomscanBinding;
import com.bj.rwkc.databinding.ViewScanBinding;
import com.bj.rwkc.logic.ScanHelper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norbenor.base.BaseActivity;
import com.norbenor.utils.YLog;
import com.norbenor.utils.YToast;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Scans the camera's QR code: the camera preview on APTextureView, each preview frame decoded
 * with zxing off the main thread until a code is read. The text goes to ScanHelper; a frame
 * without a code, or a code that is no camera's, keeps the scan going.
 */
public class CustomScanActivity extends BaseActivity<ActivityCustomscanBinding> implements Camera.PreviewCallback {
    /**
     * Matched in onRequestPermissionsResult to pick out the answer to the camera request.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 5;

    private ViewScanBinding scanBinding;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private boolean torchOn;
    /**
     * Set once ScanHelper accepts a code. It stops requestFrame and makes onDecoded drop late
     * results, and onResume clears it.
     */
    private boolean decoded;
    /**
     * Text of the last rejected code, so the hint toast shows once per distinct code.
     */
    private String lastText;
    /**
     * Started in initData and quit in onDestroy. Decode work queued on decodeHandler runs here,
     * off the main thread.
     */
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared across frames and reset after each decode attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    @Override
    protected void initView() {
        scanBinding = viewBinding.scanView.getViewBinding();
        scanBinding.back.setOnClickListener(v -> finish());
        // setTorch does nothing while no camera is open.
        scanBinding.lltTorch.setOnClickListener(v -> setTorch(!torchOn));
        viewBinding.surfaceView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // Kept so openCamera can attach the preview. Before this, openCamera returns
                // early, for example when onResume runs first.
                surfaceTexture = surface;
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                surfaceTexture = null;
                closeCamera();
                // Returning true lets the TextureView release the surface texture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
    }

    @Override
    protected void initData() {
        // Only QR codes are looked for, and TRY_HARDER trades more time per frame for better
        // detection.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        // Without permission, openCamera keeps returning early until onRequestPermissionsResult
        // sees a grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so a screen brought back to the front scans again.
        decoded = false;
        viewBinding.scanView.startScan();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewBinding.scanView.stopScan();
        // The camera is released on every pause and reopened by onResume.
        closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops onDecoded posts still queued, and quit drops decodes not yet started.
        mainHandler.removeCallbacksAndMessages(null);
        if (decodeThread != null) {
            decodeThread.quit();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // grantResults can be empty when the request is cancelled, which counts as a refusal
            // here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                YToast.shortToast(getContext(), "需要相机权限才能扫码");
            }
        }
    }

    private void openCamera() {
        // Returns if a camera is already open, there is no surface yet, or permission is missing.
        if (camera != null || surfaceTexture == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            // Camera.open gives null on a device with no back-facing camera.
            if (camera == null) {
                YToast.shortToast(getContext(), "无法打开相机");
                return;
            }
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only where the camera lists it as supported.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            camera.setParameters(parameters);
            Camera.Size size = parameters.getPreviewSize();
            // Shown turned by 90 degrees, so width and height swap on screen.
            viewBinding.surfaceView.setPreviewSize(size.height, size.width);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
            // Starts the frame loop that onDecoded keeps going.
            requestFrame();
        } catch (Exception e) {
            YLog.d(TAG, "openCamera " + e);
            // Releases a camera that opened but failed later in setup.
            closeCamera();
            YToast.shortToast(getContext(), "无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame arrives for a released camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            // Releasing the camera turns the torch off, so the flag and label are reset to match.
            torchOn = false;
            showTorch();
        }
    }

    private void requestFrame() {
        // No frame is requested once a code has been accepted.
        if (camera != null && !decoded) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    private void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            torchOn = on;
        } catch (RuntimeException e) {
            YLog.d(TAG, "setTorch " + e);
        }
        showTorch();
    }

    private void showTorch() {
        scanBinding.ivLight.setSelected(torchOn);
        scanBinding.tvTorch.setText(torchOn ? "轻触关闭" : "轻触照亮");
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read with the frame so the decode step gets that frame's dimensions together
        // with the data buffer.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decodeHandler.post(() -> decodeFrame(data, size.width, size.height));
    }

    /**
     * Decodes one preview frame (NV21: its first width*height bytes are the brightness), the
     * result going back to the main thread.
     */
    public void decodeFrame(byte[] data, int width, int height) {
        // Covers the whole frame with no crop and no mirror flip. For a 1280x720 preview that is
        // the first 921600 bytes.
        String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
        mainHandler.post(() -> onDecoded(text));
    }

    private String decode(LuminanceSource source) {
        try {
            // A frame without a readable code throws a ReaderException subclass, which turns into
            // null.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs after every attempt, found or not, so the next frame starts from a fresh
            // reader.
            reader.reset();
        }
    }

    private void onDecoded(String text) {
        // Drops results that arrive after a code was accepted or while the screen is closing.
        if (decoded || isFinishing()) {
            return;
        }
        if (text != null) {
            YLog.d(TAG, "decoded " + text);
            // True means the code was used, either by a caller's callback or as a camera's Wi-Fi
            // code.
            if (ScanHelper.getInstance().onScanResult(getContext(), text)) {
                decoded = true;
                finish();
                return;
            }
            // Told once per code, not on every frame that still shows it.
            if (!text.equals(lastText)) {
                YToast.shortToast(getContext(), "请扫描相机上的二维码");
            }
            lastText = text;
        }
        // Reached on a frame with no code and on a rejected code, so scanning continues.
        requestFrame();
    }
}
