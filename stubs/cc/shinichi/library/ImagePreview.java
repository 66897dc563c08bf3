// Replacement for ImagePreview (cc.shinichi.library), which the registry does not serve: only the
// members this app calls. The image is shown full screen in a dialog.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context context;
    private String image;
    private boolean showCloseButton;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        this.showCloseButton = show;
        return this;
    }

    /** There is no download here; the preview never offers one. */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    /**
     * This stub shows the image in a full-screen dialog, which closes on a tap on the image or on
     * the close button. The library opens its own preview activity instead.
     */
    public Dialog start() {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        root.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        if (showCloseButton) {
            Button close = new Button(context);
            close.setText("关闭");
            close.setOnClickListener(v -> dialog.dismiss());
            root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        }
        dialog.setContentView(root);
        Glide.with(context).load(image).into(imageView);
        dialog.show();
        return dialog;
    }
}
