// Stand-in for the B4A runtime's ViewWrapper: position and size live in the view's LayoutParams.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Raises eventName_click and, for a scroll view, eventName_scrollchanged(position) on the module's subs. */
    public static void setEvents(final BA ba, final View view, String eventName) {
        final String e = eventName.toLowerCase(BA.cul);
        if (ba.subExists(e + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, e + "_click"));
        if (view instanceof ScrollView && ba.subExists(e + "_scrollchanged"))
            view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> ba.raiseEvent(v, e + "_scrollchanged", y));
    }

    private ViewGroup.LayoutParams lp() {
        return getObject().getLayoutParams();
    }

    private void changed() {
        getObject().requestLayout();
    }

    public int getLeft() {
        return ((BALayout.LayoutParams) lp()).left;
    }

    public void setLeft(int left) {
        ((BALayout.LayoutParams) lp()).left = left;
        changed();
    }

    public int getTop() {
        return ((BALayout.LayoutParams) lp()).top;
    }

    public void setTop(int top) {
        ((BALayout.LayoutParams) lp()).top = top;
        changed();
    }

    public int getWidth() {
        return lp().width;
    }

    public void setWidth(int width) {
        lp().width = width;
        changed();
    }

    public int getHeight() {
        return lp().height;
    }

    public void setHeight(int height) {
        lp().height = height;
        changed();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void SetBackgroundImage(Bitmap bitmap) {
        getObject().setBackground(new BitmapDrawable(getObject().getResources(), bitmap));
    }

    /**
     * A view with no parent throws here, unlike B4A, where RemoveView then does nothing.
     */
    public void RemoveView() {
        ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}
