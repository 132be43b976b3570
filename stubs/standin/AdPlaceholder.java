// Stand-in helper for the ad SDK stand-ins: the view an ad that loads shows (a solid block with a label) and its exposure once on screen.
package standin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
}
