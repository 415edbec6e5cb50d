/*
 * Robolectric tests of the level list that _button2 opens from the menu and of opening a level
 * from it. The tests set the player's progress by writing done.txt in the activity's files
 * directory before opening the list, then check how many views the list adds, which bitmap each
 * level panel shows, what back does, and how a level number lays out the field.
 */
package com.lorlalio.crazysheeps.alpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static com.lorlalio.crazysheeps.alpha.Start.assertAt;
import static com.lorlalio.crazysheeps.alpha.Start.piece;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelListTest {
	/**
	 * The progress file that the list reads and a won level writes; PlayTest uses it too.
	 */
	static File done(main activity) {
		return new File(activity.getFilesDir(), "done.txt");
	}

	@Test
	public void firstRunOpensLevelOneAndWritesDoneFile() throws Exception {
		main activity = Start.launch();
		activity._button2.getObject().performClick();
		Start.idle(100);
		assertEquals(2, activity._activity.getSize());
		assertEquals(1280, activity._listview1.getObject().getHeight());
		assertEquals("1", activity._lvllab[0].getObject().getText().toString());
		// On a first run the file is created holding only the header line, with no level marked.
		assertEquals("LVLDONE\n", new String(Files.readAllBytes(done(activity).toPath())));
	}

	@Test
	public void doneLevelIsMarkedAndTheNextIsOpen() throws Exception {
		main activity = Start.launch();
		// Written before the click so the list reads level 1 as done; the list then has one more
		// child than on a first run.
		Files.write(done(activity).toPath(), "LVLDONE<1>\n".getBytes());
		activity._button2.getObject().performClick();
		assertEquals(3, activity._activity.getSize());
		assertSame(activity._xubi.getObject(), ((BitmapDrawable) activity._lvlpan[0].getObject().getBackground()).getBitmap());
		assertSame(activity._xubiw.getObject(), ((BitmapDrawable) activity._lvlpan[1].getObject().getBackground()).getBitmap());
	}

	@Test
	public void backFromTheListOpensTheMenu() {
		main activity = Start.launch();
		activity._button2.getObject().performClick();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Start.idle(100);
		// Back returns to the menu: _button2 is again 40 px above the 1280-px bottom and centred
		// at 160, as MenuTest checks.
		assertEquals(1280 - 40, activity._button2.getObject().getBottom());
		assertEquals(160, activity._button2.getObject().getLeft());
	}

	@Test
	public void levelNumberLaysOutTheFieldAndRestartLaysItOutAnew() {
		main activity = Start.launch();
		activity._button2.getObject().performClick();
		activity._lvllab[0].getObject().performClick();
		Start.idle(100);
		// panel2, 80 grass tiles, a goal, a sheep and a wall
		assertEquals(84, activity._activity.getSize());
		assertSame(activity._panel2.getObject(), activity._activity.Get(0));
		assertAt(activity, 1, 4);
		// The sheep's tile shows _ubis and the tile above it, the wall, shows _ubiw.
		assertSame(activity._ubis.getObject(), ((BitmapDrawable) piece(activity, 1, 4).getBackground()).getBitmap());
		assertSame(activity._ubiw.getObject(), ((BitmapDrawable) piece(activity, 1, 3).getBackground()).getBitmap());
		// _kartagoals is indexed [column][row] (ScanTest puts a goal at tile 7 and finds it at
		// [7][0]), so level 1's goal is two tiles right of the sheep.
		assertEquals(1, main._kartagoals[3][4]);
		Start.swipe(activity, 1, 4, 100, 0);
		assertAt(activity, 2, 4);
		// Clicking _panel2 restarts the level.
		activity._panel2.getObject().performClick();
		Start.idle(100);
		assertEquals(84, activity._activity.getSize());
		assertAt(activity, 1, 4);
		// No view is still tagged with tile 2,4, so restart removes the moved pieces and lays them
		// out again rather than moving them back.
		assertEquals(null, piece(activity, 2, 4));
	}
}
