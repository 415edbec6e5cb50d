/*
 * Tests of play on a level: a swipe moves every piece one tile, walls and edges block, wolves eat
 * sheep beside them, and losing, winning and back each lead away from the field. level(n) marks
 * levels 1 to n-1 done in done.txt so that level n is open, then picks it from the list. A modal
 * box blocks the main thread, so Start.answer is queued before the move that raises the box.
 * lastMessage then reads that box's text.
 */
package com.lorlalio.crazysheeps.alpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lorlalio.crazysheeps.alpha.Start.assertAt;
import static com.lorlalio.crazysheeps.alpha.Start.piece;
import static com.lorlalio.crazysheeps.alpha.Start.swipe;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/** Opens level n from the list, the levels before it done. */
	private static main level(int n) throws Exception {
		main activity = Start.launch();
		String done = "LVLDONE";
		// For n = 3 this writes "LVLDONE<1><2>".
		for (int i = 1; i < n; i++)
			done += "<" + i + ">";
		Files.write(LevelListTest.done(activity).toPath(), (done + "\n").getBytes());
		activity._button2.getObject().performClick();
		// _lvllab is zero-based, so level n is entry n - 1.
		activity._lvllab[n - 1].getObject().performClick();
		Start.idle(100);
		return activity;
	}

	private static String lastMessage() {
		// Gives null while no alert has been shown yet.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null : org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void swipeTurnsAndMovesEveryPieceOneTileAndAShortOneNothing() throws Exception {
		main activity = level(2);
		// A 100-px swipe right with a 10-px drift counts as right; afterwards the pieces are found
		// at 3,5 and 1,5.
		swipe(activity, 2, 5, 100, 10);
		assertAt(activity, 3, 5);
		assertAt(activity, 1, 5);
		assertSame(activity._ova[12].getObject(), ((BitmapDrawable) piece(activity, 3, 5).getBackground()).getBitmap());
		assertSame(activity._vlk[12].getObject(), ((BitmapDrawable) piece(activity, 1, 5).getBackground()).getBitmap());
		assertTrue(activity._mpbaa1.IsPlaying() || activity._mpbaa2.IsPlaying() || activity._mpbaa3.IsPlaying());
		// A 20-px swipe is too short to count, so both pieces stay where they are.
		swipe(activity, 3, 5, 20, 0);
		assertAt(activity, 3, 5);
		assertAt(activity, 1, 5);
	}

	@Test
	public void wallsAndEdgesBlock() throws Exception {
		main activity = level(1);
		// Up is blocked by the wall at 1,3 (see LevelListTest).
		swipe(activity, 1, 4, 0, -100);
		assertAt(activity, 1, 4);
		swipe(activity, 1, 4, -100, 0);
		// Once the piece is at column 0, a second left swipe leaves it there.
		swipe(activity, 0, 4, -100, 0);
		assertAt(activity, 0, 4);
	}

	@Test
	public void wolvesEatSheepBesideThemAlsoAtTheFieldEdges() throws Exception {
		main activity = Start.launch();
		// The 82 tile characters are indexed row * 8 + column: '6' goes on tiles 0,2, 5,0 and 7,9,
		// and '8' on 2,2 and 5,2.
		char[] tiles = "0".repeat(82).toCharArray();
		tiles[2 * 8] = '6';
		tiles[2 * 8 + 2] = '8';
		tiles[5] = '6';
		tiles[2 * 8 + 5] = '8';
		tiles[9 * 8 + 7] = '6';
		// The barcode sub is called directly, as a scan result would call it.
		main._abar_barcodefound("SHP" + new String(tiles) + "     9", "QR_CODE");
		Start.idle(100);
		// Left: the '8' from 2,2 moves to 1,2, beside the '6' that the edge holds at 0,2, and eats
		// it, so _sheepcount drops from 3 to 2. The '6' from 5,0 moves to 4,0 and the '8' from 5,2
		// to 4,2.
		swipe(activity, 3, 7, -100, 0);
		assertNull(piece(activity, 0, 2));
		assertEquals(2, main._sheepcount);
		assertTrue(activity._mphav.IsPlaying());
		// Up: the '6' at 4,0 is held by the top edge and the '8' from 4,2 reaches 4,1 and eats it.
		// The '6' from 7,9, which the left swipe moved to 6,9, goes on to 6,8.
		swipe(activity, 3, 7, 0, -100);
		assertNull(piece(activity, 4, 0));
		assertEquals(1, main._sheepcount);
		assertAt(activity, 6, 8);
	}

	@Test
	public void tooFewSheepIsGameOver() throws Exception {
		main activity = level(2);
		Start.answer(DialogInterface.BUTTON_POSITIVE);
		swipe(activity, 2, 5, -100, 0);
		assertEquals("Too many sheeps has eaten", lastMessage());
		// Leaving through the game-over box lands on the same screen value that back from a level
		// gives.
		assertEquals(2, main._curscreen);
	}

	@Test
	public void everySheepOnAGoalWinsAndOpensTheNextLevel() throws Exception {
		main activity = level(1);
		// The sheep moves from 1,4 to 2,4, one tile short of the goal at 3,4.
		swipe(activity, 1, 4, 100, 0);
		// Holds the player as it is before the winning move, so the check below is on this very
		// player.
		MediaPlayer fin = activity._mpfin.getObject();
		Start.answer(DialogInterface.BUTTON_POSITIVE);
		swipe(activity, 2, 4, 100, 0);
		assertEquals("Level 1 completed!", lastMessage());
		assertTrue(fin.isPlaying());
		assertEquals("LVLDONE<1>\n", new String(Files.readAllBytes(LevelListTest.done(activity).toPath())));
		// The game returns to the list with level 1 done, which has three children as in
		// LevelListTest.
		assertEquals(3, activity._activity.getSize());
	}

	@Test
	public void backInALevelLeavesOnlyOnYes() throws Exception {
		main activity = level(1);
		// NEGATIVE answers the box so the level stays, with its 84 views.
		Start.answer(DialogInterface.BUTTON_NEGATIVE);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Exit level?", lastMessage());
		assertEquals(84, activity._activity.getSize());
		Start.answer(DialogInterface.BUTTON_POSITIVE);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, main._curscreen);
		assertEquals(2, activity._activity.getSize());
	}
}
