// Stand-in for the runtime library's ActivityWrapper (not in any registry): written from what main.java calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

/** The activity's layout; as a list, its direct children. */
public class ActivityWrapper extends PanelWrapper implements BA.IterableList {
	public ActivityWrapper(BA ba, String name) {
		setObject(ba.vg);
	}

	/**
	 * Inflates res/layout/(name in lower case) into the layout and binds each new view that has an
	 * id to main's field _(id), raising (id)_click.
	 */
	@SuppressWarnings("unchecked")
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		ViewGroup layout = getObject();
		Context context = ba.context;
		int first = layout.getChildCount();
		LayoutInflater.from(context).inflate(context.getResources().getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", context.getPackageName()), layout, true);
		for (int i = first; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			if (view.getId() == View.NO_ID)
				continue;
			String name = context.getResources().getResourceEntryName(view.getId());
			ViewWrapper<View> wrapper = (ViewWrapper<View>) ba.activity.getClass().getField("_" + name).get(ba.activity);
			wrapper.setObject(view);
			wrapper.innerInitialize(ba, name);
		}
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void Finish() {
		((android.app.Activity) getObject().getContext()).finish();
	}

	@Override
	public int getSize() {
		return getObject().getChildCount();
	}

	@Override
	public Object Get(int index) {
		return getObject().getChildAt(index);
	}
}
