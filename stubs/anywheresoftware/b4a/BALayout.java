// Stand-in for the runtime library's BALayout (not in any registry): written from what main.java calls.
package anywheresoftware.b4a;

import android.content.Context;
import android.widget.AbsoluteLayout;

/** A view group that places each child at its own left and top, with its own width and height. */
public class BALayout extends AbsoluteLayout {
	public static float scale = 1;

	public BALayout(Context context) {
		super(context);
	}

	public static void setDeviceScale(float deviceScale) {
		scale = deviceScale;
	}
}
