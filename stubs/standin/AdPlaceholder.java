// Stand-in helper for the ad stand-ins: the view an ad that loads shows (a solid block with a label), its exposure once on screen, and the one-colour PNG creative the ad server stand-ins serve.
package standin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public final class AdPlaceholder {
    private AdPlaceholder() {
    }

    public static TextView view(Context context, String label, int background, int textColor) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(textColor);
        view.setBackgroundColor(background);
        view.setMinHeight(120);
        return view;
    }

    /** Runs exposure once the view is on screen. */
    public static void onShown(View view, Runnable exposure) {
        if (view.isAttachedToWindow()) {
            view.post(exposure);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                exposure.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** A w x h PNG of one colour (RRGGBB). */
    public static byte[] png(int w, int h, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
