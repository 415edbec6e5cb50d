// Stand-in for the runtime library's Msgbox (not in any registry): written from what main.java calls.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

/** Shows a message box modally: the caller waits while the main thread goes on handling its messages. */
public class Msgbox {
	public static boolean isDismissing;
	private static AlertDialog visible;

	public static void showAndWait(AlertDialog dialog) {
		final boolean[] closed = {false};
		dialog.setOnDismissListener(d -> closed[0] = true);
		visible = dialog;
		dialog.show();
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			next.setAccessible(true);
			while (!closed[0]) {
				Message msg = (Message) next.invoke(Looper.myQueue());
				msg.getTarget().dispatchMessage(msg);
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		} finally {
			visible = null;
		}
	}

	/** Closes the open message box, if there is one. */
	public static void dismiss(boolean addToWaitingList) {
		if (visible != null) {
			isDismissing = true;
			visible.dismiss();
		}
	}
}
