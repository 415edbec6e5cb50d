// Stand-in for the runtime library's ListViewWrapper (not in any registry): written from what main.java calls.
package anywheresoftware.b4a.objects;

import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
}
