/*
 * Shows a live camera preview as a magnifier, with buttons for the torch, zoom, freezing the
 * picture and rotating it. Camera permission is requested when the views are set up; once it is
 * granted, startCamera opens the camera, hosts its preview in a MagnifierView and caches its
 * parameters and maximum zoom. The handlers share the camera, cameraParameters and frozen fields,
 * and zoom, torch and rotation each return early when there is no camera or the picture is frozen.
 * A short tap on a rotate button turns the camera preview by 90 degrees, while press-and-drag
 * turns the whole view in 5-degree steps. The camera is released in onDestroy.
 */
package key.lkasd.network.activty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import java.util.Calendar;
import java.util.HashMap;

import key.lkasd.network.R;
import key.lkasd.network.ViewIds;
import key.lkasd.network.ad.AdActivity;
import key.lkasd.network.e.PermissionUtils;
import key.lkasd.network.view.MagnifierView;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

public final class MagnifierActivity extends AdActivity implements View.OnTouchListener {
    /**
     * Views looked up by id, filled lazily by findViewCached.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Highest zoom index the camera reports. It is set only after startCamera opens a camera, so
     * until then it stays 0 and the zoom-in button does nothing.
     */
    private int maxZoom;
    /**
     * Null until camera permission is granted and Camera.open succeeds, and again after onDestroy;
     * most methods check it before use.
     */
    private Camera camera;
    /**
     * 相机放大级别
     */
    private int zoomLevel = 0;

    /**
     * 放大镜页面显示
     */
    private MagnifierView magnifierView;

    /**
     * 放大镜相机参数
     */
    private Camera.Parameters cameraParameters;
    /**
     * 放大镜界面冻结状态
     */
    private boolean frozen;

    /**
     * 放大镜整体元素旋转角度
     */
    private float rotation;

    /**
     * 方向按钮点击时间
     */
    private long lastTouchTime;

    /**
     * 放大镜页面显示旋转角度
     */
    private int orientation = 90;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_magnifier;
    }

    @Override
    protected void initView() {
        showBannerAds((FrameLayout) findViewCached(ViewIds.bannerView), (FrameLayout) findViewCached(ViewIds.bannerView2));
        findViewCached(ViewIds.ivBack).setOnClickListener(v -> finish());
        // Toggles the torch. The button's image level tracks the torch state: 1 means on and 2
        // means off.
        findViewCached(ViewIds.ivMagnifier2).setOnClickListener(v -> {
            toggleFlash();
        });

        findViewCached(ViewIds.ivZoomOut).setOnClickListener(v -> {
            // These guards stop taps at the ends of the range; zoom itself also clamps the level
            // to 0..maxZoom.
            if (zoomLevel > 0) {
                zoom(false);
            }
        });

        findViewCached(ViewIds.ivZoomIn).setOnClickListener(v -> {
            if (zoomLevel < maxZoom) {
                zoom(true);
            }
        });

        // Freezing stops the preview so the last frame stays on screen. While frozen, zoom, torch
        // and rotation are ignored until this button is tapped again.
        findViewCached(ViewIds.ivFreeze).setOnClickListener(v -> {
            frozen = !frozen;
            if (frozen) {
                // Stop camera preview
                if (camera != null)
                    camera.stopPreview();
                // Change button image
                findViewCached(ViewIds.ivFreeze).setBackgroundResource(R.mipmap.ic_magnifier3_1);
            } else {
                // Start camera preview
                if (camera != null)
                    camera.startPreview();
                // Change button image
                findViewCached(ViewIds.ivFreeze).setBackgroundResource(R.mipmap.ic_magnifier3);
            }

            // Tell the magnifier view about the frozen state
            if (magnifierView != null)
                magnifierView.setFrozen(frozen);
        });

        // Rotate preview clockwise
        findViewCached(ViewIds.ivRotateClockwise).setOnTouchListener(this);
        // Rotate preview anti-clockwise
        findViewCached(ViewIds.ivRotateAnticlockwise).setOnTouchListener(this);

        ((QMUIAlphaImageButton) findViewCached(ViewIds.ivMagnifier2)).setImageLevel(2);

        // request camera permission
        requestCameraPermission();
    }

    /**
     * This screen draws its own back button over the dark camera picture, so the status bar
     * takes light icons.
     */
    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }


    /**
     * Use this instead of findViewById
     *
     * @param id view id
     * @return view
     */
    public View findViewCached(int id) {
        // A null result from findViewById is stored too, but get then returns null, so the lookup
        // is simply repeated next time.
        if (viewCache == null)
            viewCache = new HashMap<>();
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Toggles flash on or off according to initial state
     */
    private void toggleFlash() {
        if (camera == null || frozen) {
            return;
        }

        // The parameter change runs on a new, started, non-daemon thread. The button level is read
        // before the change to decide which way to switch, and it is updated on the UI thread
        // afterwards.
        ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // image level 1 means the torch is currently on
                final boolean torchOn = ((QMUIAlphaImageButton) findViewCached(ViewIds.ivMagnifier2)).getDrawable().getLevel() == 1;
                if (torchOn) {
                    if (cameraParameters != null)
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    if (camera != null)
                        camera.setParameters(cameraParameters);
                } else {
                    if (cameraParameters != null)
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    if (camera != null)
                        camera.setParameters(cameraParameters);
                }

                // Runs an autofocus pass after the flash change; the null callback means the focus
                // result is not reported.
                if (camera != null)
                    camera.autoFocus(null);


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (torchOn) {
                            ((QMUIAlphaImageButton) findViewCached(ViewIds.ivMagnifier2)).setImageLevel(2);
                        } else {
                            ((QMUIAlphaImageButton) findViewCached(ViewIds.ivMagnifier2)).setImageLevel(1);
                        }
                    }
                });
                return Unit.INSTANCE;
            }
        });

    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermission() {
        // startCamera runs only from the granted callback, so without the permission the camera
        // stays null and every control returns early.
        PermissionUtils.requestPermissions(MagnifierActivity.this, new PermissionUtils.PermissionCallback() {
            @Override
            public final void onGranted() {
                // which means you have all permissions

                startCamera();
            }
        }, Manifest.permission.CAMERA);
    }


    /* **************************  camera control   **************************** */

    /**
     * Starts camera
     */
    private void startCamera() {
        camera = openCamera();
        if (camera != null) {
            // Creates a fresh MagnifierView on each start. Clearing the container first keeps a
            // restart from stacking a second preview.
            magnifierView = new MagnifierView(MagnifierActivity.this, camera);
            // Set frontview to camera preview
            ((FrameLayout) findViewCached(ViewIds.cameraContainer)).removeAllViews();
            ((FrameLayout) findViewCached(ViewIds.cameraContainer)).addView(magnifierView);

            // Get camera parameters
            cameraParameters = camera.getParameters();

            // Get max zoom level
            maxZoom = cameraParameters.getMaxZoom();
        }
    }

    /**
     * Rotates the camera preview by 90 degrees (wrapping round between 0 and 270)
     */
    private void rotatePreview(boolean clockwise) {
        if (camera == null || frozen) {
            return;
        }
        // orientation steps by 90 and wraps. Clockwise from 270 gives 360, which resets to 0;
        // anticlockwise from 0 gives -90, which becomes 270.
        if (clockwise) {
            if ((orientation += 90) > 270)
                orientation = 0;
        } else if ((orientation -= 90) < 0)
            orientation = 270;
        // The display orientation turns what is shown on screen, while setRotation on the
        // parameters takes effect through setParameters.
        camera.setDisplayOrientation(orientation);
        if (cameraParameters != null)
            cameraParameters.setRotation(orientation);
        if (camera != null)
            camera.setParameters(cameraParameters);
    }

    /**
     * Rotates the preview view by 5 degrees (wrapping round between 0 and 360)
     */
    private void rotateView(boolean clockwise) {
        if (camera == null || frozen) {
            return;
        }
        // rotation steps by 5 degrees. Clockwise from 360 gives 365, which resets to 0;
        // anticlockwise from 0 gives -5, which becomes 360.
        if (clockwise) {
            if ((rotation += 5f) > 360)
                rotation = 0;
        } else if ((rotation -= 5f) < 0)
            rotation = 360;
        if (magnifierView != null)
            magnifierView.setRotation(rotation);
    }

    /**
     * Get instance of camera
     *
     * @return open camera instance if successful, otherwise null
     */
    private Camera openCamera() {
        Camera camera = null;
        try {
            // Camera.open() opens the first back-facing camera. Any exception, for example when
            // the camera is in use, is logged and null is returned.
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return camera;
    }

    /**
     * Zooms either in or out according to given value
     *
     * @param zoomIn - true to zoom in, false to zoom out
     */
    @SuppressWarnings("deprecation")
    private void zoom(boolean zoomIn) {
        if (camera == null || frozen) {
            return;
        }
        if (zoomIn) {
            // Each step is a tenth of maxZoom in integer division, clamped to the range. With
            // maxZoom 30, zooming in from 27 gives 30, and zooming in again stays at 30; zooming
            // out from 2 gives -1, which becomes 0.
            if ((zoomLevel += maxZoom / 10) > maxZoom)
                zoomLevel = maxZoom;
        } else if ((zoomLevel -= maxZoom / 10) < 0)
            zoomLevel = 0;

        if (cameraParameters != null)
            cameraParameters.setZoom(zoomLevel);
        if (camera != null)
            camera.setParameters(cameraParameters);

        // Refocuses after the zoom change.
        if (camera != null)
            camera.autoFocus(null);
    }

    /**
     * 释放相机
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera so it can be opened again. Clearing the field makes any later check
        // see no camera.
        if (camera != null) {
            camera.release();
        }

        camera = null;
    }

    /**
     * 方向按钮监听函数
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are consumed even with no camera, so the buttons do nothing until one is open.
        if (camera == null) {
            return true;
        }
        // clockwise is true only for the clockwise button.
        boolean clockwise = v == findViewCached(ViewIds.ivRotateClockwise);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Visually imitate button being pressed
                v.setPressed(true);
                // Press time, compared on release and on move to tell a tap from a hold.
                lastTouchTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                // 按下时间短于500毫秒时旋转预览
                if (Calendar.getInstance().getTimeInMillis() - lastTouchTime < 500)
                    rotatePreview(clockwise);
                break;
            // After 500 ms of holding, each move event turns the view by 5 degrees, so dragging
            // keeps it rotating. A release after such a hold does not turn the preview.
            case MotionEvent.ACTION_MOVE:
                if (Calendar.getInstance().getTimeInMillis() - lastTouchTime > 500)
                    rotateView(clockwise);

        }
        return true;
    }

    /**
     * Refocuses the camera when the window gains focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On regaining focus, autofocus is tried. If it throws, the camera is released and
        // reopened through startCamera, which also rebuilds the preview view and the parameters,
        // and focus is tried once more.
        if (hasFocus) {
            try {
                if (camera != null)
                    camera.autoFocus(null);
            } catch (Exception e) {
                e.printStackTrace();
                // Reinitialise camera when autofocus fails
                try {
                    // Release current camera
                    if (camera != null)
                        camera.release();
                    camera = null;
                    startCamera();
                    if (camera != null)
                        camera.autoFocus(null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

}
