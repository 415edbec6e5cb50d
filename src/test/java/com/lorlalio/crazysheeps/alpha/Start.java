package com.lorlalio.crazysheeps.alpha;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as its launcher would, under Robolectric, and prints its first screen: mvn test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Launches main as a fresh process would, and runs it until its first layout has been made. */
	static main launch() {
		// main keeps these in static fields, which would otherwise carry over from an earlier test
		// in the same class.
		main.isFirst = true;
		main.previousOne = null;
		// Robolectric's media player fails to prepare a source it has no info for. Every source
		// here plays for 1000 ms with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		main activity = Robolectric.buildActivity(main.class).setup().get();
		// Runs whatever the first layout posted to the main looper.
		idle(100);
		return activity;
	}

	static void idle(long ms) {
		// Moves the paused main looper's clock on by ms, running every task and timer due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A finger down on the middle of the field's tile at column, row and up dx, dy further on; then the moves run. */
	static void swipe(main activity, int column, int row, float dx, float dy) {
		View screen = activity.getWindow().getDecorView();
		// 90 px tiles, with the field 190 px from the top. Column 1, row 4 gives x = 135, y = 190
		// + 360 + 45 = 595.
		float x = column * 90 + 45, y = 190 + row * 90 + 45;
		// Only a down and an up are sent, with no moves between them. The event times are 0
		// because only the positions are read.
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		// Gives what the swipe posts 200 ms of looper time to run before the asserts.
		idle(200);
	}

	/** The view on the field whose tag is the tile id column + row * 8. */
	static View piece(main activity, int column, int row) {
		for (int i = 0; i < activity._activity.getSize(); i++) {
			View view = (View) activity._activity.Get(i);
			// The tag must be an Integer to match. The first child that matches is returned.
			if (Integer.valueOf(column + row * 8).equals(view.getTag()))
				return view;
		}
		// Null when no direct child has that tag. The tests rely on this to show a piece was
		// removed.
		return null;
	}

	/** The piece of tile column, row stands on that tile (90 px tiles, the field 190 px from the top). */
	static void assertAt(main activity, int column, int row) {
		// A missing piece fails the test with a NullPointerException.
		View view = piece(activity, column, row);
		assertEquals(column * 90, view.getLeft());
		assertEquals(190 + row * 90, view.getTop());
	}

	/** Presses a button of the next message box once it shows (the box is modal: the main thread waits in it). */
	static void answer(int button) {
		// The handler runs whenever the queue idles, which includes inside the message box's own
		// wait loop.
		Looper.myQueue().addIdleHandler(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Returning true keeps the handler waiting until a box is showing.
			if (dialog == null || !dialog.isShowing())
				return true;
			((AlertDialog) dialog).getButton(button).performClick();
			// Returning false removes the handler, so one call presses one button.
			return false;
		});
	}

	@Test
	public void start() {
		print(launch().layout, "");
	}

	private static void print(View view, String indent) {
		// getResourceEntryName throws for View.NO_ID, so views without an id print no name.
		String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + " " + view.getLeft() + "," + view.getTop() + " " + view.getWidth() + "x" + view.getHeight() + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
