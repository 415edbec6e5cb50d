// Stand-in for the runtime library's CanvasWrapper (not in any registry): written from what main.java calls.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper {
	/** A bitmap, decoded from an image file or given. */
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws java.io.IOException {
			try (InputStream in = Common.File.OpenInput(dir, fileName).getObject()) {
				setObject(BitmapFactory.decodeStream(in));
			}
		}

		public void Initialize3(Bitmap bitmap) {
			setObject(bitmap);
		}
	}
}
