/*
 * Tests of loading a level from a QR scan. _button1 or _panel1 asks another activity for the scan
 * result, and scan() plays that activity by answering the pending request with SCAN_RESULT extras.
 * Content beginning with "SHP" and holding 82 tile characters lays out the field on screen 3;
 * wrong or short content shows "Level error" and finishes the activity.
 */
package com.lorlalio.crazysheeps.alpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
	/** Plays the scanner app: answers the activity's scan request with content. */
	private static void scan(main activity, String content) {
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.google.zxing.client.android.SCAN", request.intent.getAction());
		Intent data = new Intent().putExtra("SCAN_RESULT", content).putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
		// Robolectric matches the result to the request through the intent, so the app's result
		// callback runs.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
		Start.idle(100);
	}

	@Test
	public void scannedLevelIsLaidOut() {
		main activity = Start.launch();
		activity._button1.getObject().performClick();
		// "SHP", then 82 tile characters: '6' at tile 0, that is column 0, row 0, and '1' at tile
		// 7.
		scan(activity, "SHP" + "6" + "0".repeat(6) + "1" + "0".repeat(74) + "     7");
		assertEquals(3, main._curscreen);
		// Three more views than the 80 grass tiles.
		assertEquals(83, activity._activity.getSize());
		assertEquals(0, Start.piece(activity, 0, 0).getLeft());
		assertEquals(1, main._kartagoals[7][0]);
	}

	@Test
	public void wrongOrShortContentShowsTheErrorAndFinishes() {
		// The first content is 85 characters without the "SHP" prefix; the second has 81 tile
		// characters, one fewer than a valid level, and nothing after them.
		for (String content : new String[] {"HELLO".repeat(17), "SHP" + "0".repeat(81)}) {
			main activity = Start.launch();
			activity._panel1.getObject().performClick();
			// Queued before the scan because the error box is modal and blocks the main thread.
			Start.answer(DialogInterface.BUTTON_POSITIVE);
			scan(activity, content);
			assertEquals("Level error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
			assertTrue(activity.isFinishing());
		}
	}
}
