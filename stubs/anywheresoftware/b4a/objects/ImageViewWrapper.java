/* Stand-in for the B4A runtime's ImageView wrapper. */
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ImageViewWrapper extends AbsObjectWrapper<ImageView> {
}
