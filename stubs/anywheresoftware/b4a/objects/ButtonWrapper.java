// Stand-in for the runtime library's ButtonWrapper (not in any registry): written from what main.java calls.
package anywheresoftware.b4a.objects;

import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
}
