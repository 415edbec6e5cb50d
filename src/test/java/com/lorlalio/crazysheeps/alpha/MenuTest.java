/*
 * Tests of the start menu that launch() leaves on screen: where _button2 sits, that the start
 * sound plays, and what the exit, editor and back keys do.
 */
package com.lorlalio.crazysheeps.alpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void startOpensTheMenuAndPlaysTheStartSound() {
		main activity = Start.launch();
		// A 400-px button centred on a 720-px screen has its left edge at (720 - 400) / 2 = 160.
		assertEquals((720 - 400) / 2, activity._button2.getObject().getLeft());
		assertEquals(1280 - 40, activity._button2.getObject().getBottom());
		assertTrue(activity._mpsta.IsPlaying());
	}

	@Test
	public void exitButtonFinishes() {
		main activity = Start.launch();
		activity._button4.getObject().performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void editorButtonLaysOutTheGrassGrid() {
		main activity = Start.launch();
		activity._button3.getObject().performClick();
		// The editor adds 80 grass views at once, so the count is right before any idling.
		assertEquals(80, activity._activity.getSize());
		View last = (View) activity._activity.Get(79);
		// Positions are read only after idling, because they are set by the layout pass that the
		// looper runs.
		Start.idle(100);
		// The 80th view sits at 8 * 64 = 512, 10 * 64 = 640, on 64-px tiles.
		assertEquals(8 * 64, last.getLeft());
		assertEquals(10 * 64, last.getTop());
		assertEquals(64, last.getWidth());
		assertTrue(last.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void backOnTheMenuFinishes() {
		main activity = Start.launch();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
