/*
 * Draws a camera preview on a SurfaceView using a Camera it is given. The surface callbacks attach
 * the camera and start or restart the preview. The frozen flag set by the caller keeps both
 * callbacks from starting the preview, so the last frame stays on screen.
 */
package key.lkasd.network.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera's live picture on a surface. While frozen, the surface keeps the last picture: the
 * preview is not restarted when the surface changes.
 */
public class MagnifierView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * The caller owns the camera and releases it.
     */
    private final Camera camera;
    private boolean frozen;

    public MagnifierView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /**
     * This only sets the flag. It neither stops nor starts the preview; the flag takes effect at
     * the next surface callback.
     */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            // Rotates the preview by 90 degrees for portrait display.
            camera.setDisplayOrientation(90);
            if (!frozen) {
                camera.startPreview();
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Nothing is done while frozen, so the frozen frame is not replaced by a new preview.
        if (holder.getSurface() == null || frozen) {
            return;
        }
        try {
            // The preview is stopped before the display is set again and then restarted on the
            // changed surface.
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The activity releases the camera.
    }
}
