// Stand-in for the runtime library's B4AMenuItem (not in any registry): written from what main.java calls.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

/** An options menu item: its title, icon, whether it shows on the action bar, and its event name. */
public class B4AMenuItem {
	public String title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
