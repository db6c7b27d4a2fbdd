// Stand-in for the ad network's plug-in: no ad service is reached; a plain placeholder shows where the ad would be.
package ir.adad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdadB4APlugin {
    /** vertical is top or bottom, horizontal left, center or right. */
    public static void createAdView(Activity activity, String vertical, String horizontal) {
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.rgb(255, 224, 130));
        int gravity = (vertical.equals("top") ? Gravity.TOP : Gravity.BOTTOM)
                | (horizontal.equals("left") ? Gravity.LEFT : horizontal.equals("right") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        float density = activity.getResources().getDisplayMetrics().density;
        activity.addContentView(ad, new FrameLayout.LayoutParams((int) (320 * density), (int) (50 * density), gravity));
    }
}
