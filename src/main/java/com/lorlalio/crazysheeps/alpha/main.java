/*
 * Runs a sheep-herding puzzle in one full-screen Android activity. The lifecycle callbacks create
 * a process-wide BA runtime, wait until the root layout has a size, and then raise the
 * activity_create and activity_resume events that the static underscore methods handle. From the
 * menu, _startgame scales the tile bitmaps, loads the sounds and timers, and lists the levels from
 * levels.txt up to the first one missing from done.txt. A chosen or scanned level string goes to
 * _loadlevel, which fills the 8 by 10 board arrays _karta and _kartagoals and adds one panel per
 * tile, tagged with its tile index. A swipe handled in _pantouall updates _karta at once, then
 * _anitim_tick turns the pieces and _tim_tick slides them, removes eaten sheep and checks for a
 * win or a loss. All game state lives in static fields or in fields of mostCurrent, so every
 * handler needs a current instance.
 */
package com.lorlalio.crazysheeps.alpha;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;

/**
 * The activity implements B4AActivity so the BA runtime can add menu items to it and raise events
 * against it.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Instance that was last created or resumed. onPause sets it to null. The static handlers
	 * below dereference it without checks, so they must only run while an instance is current.
	 */
	public static main mostCurrent;
	/**
	 * Lets WaitForLayout do its first-layout work once per onCreate. onCreate resets it to false
	 * before posting the poller.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It decides whether
	 * processBA is built and is passed as that event's firsttime argument.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run _process_globals at most once per process, even when the
     * activity is recreated.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built from the application context on the first onCreate. Later
	 * instances reuse it, and every event goes through it.
	 */
	public static BA processBA;
	/**
	 * Runtime bound to this instance's layout. It stays null until afterFirstLayout runs, and
	 * onResume relies on that to skip resuming while creation is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled through addMenuItem and read by onCreateOptionsMenu. It is created on the first add,
     * so a null value means there are no items.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	private static final boolean fullScreen = true;
	private static final boolean includeTitle = false;
    /**
     * Weak reference to a paused instance that was not finishing. The next onCreate finishes that
     * instance so that only one stays alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of looking up an activity_keypress handler. Null means the lookup has not been
     * done yet, so subExists runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The first creation in the process builds the shared runtime. Any later creation instead
		// finishes the instance left over in previousOne.
		super.onCreate(savedInstanceState);
        if (isFirst) {
			// Built with the application context rather than this activity, so it can outlive this
			// instance.
			processBA = new BA(this.getApplicationContext(), null, null, "com.lorlalio.crazysheeps.alpha", "main");
			
            processBA.loadHtSubs(this.getClass());
            // Passes the screen density to BALayout for scaling.
            BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps a new instance from finishing itself when the reference
			// already points at it.
			if (p != null && p != this) {
               Common.Log("Killing previous instance (main).");
				p.finish();
			}
		}
        // no title bar, full screen
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Both window settings are made before setContentView below, because Android refuses
        // requestFeature once content has been set.
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mostCurrent = this;
		// Drops the reference to the previous instance's runtime until afterFirstLayout supplies a
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
        // The layout has zero width until Android has measured it, so a poller checks every 5 ms
        // instead of running the create work now.
        afterFirstLayout = false;
        BA.handler.postDelayed(new WaitForLayout(), 5);

	}
	/**
	 * Polls on the shared handler until the root layout of mostCurrent has a width, then runs its
	 * first-layout work once.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // A width of 0 means not measured yet, so the poller posts itself again and tries in 5
            // ms.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size so the layout keeps those pixel
			// dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first layout. It builds the activity runtime, sets up
	 * globals, then raises create and resume in that order.
	 */
	private void afterFirstLayout() {
		activityBA = new BA(this, layout, processBA, "com.lorlalio.crazysheeps.alpha", "main");
        
        // Stored weakly in the shared runtime so a destroyed activity can still be garbage
        // collected.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Process globals run at most once. _globals runs on every creation and allocates new
        // wrappers into the fields of mostCurrent, which onCreate has already set.
        initializeProcessGlobals();		
        initializeGlobals();
        ViewWrapper.lastId = 0;
        
        Common.Log("** Activity (main) Create, isFirst = " + isFirst + " **");
        // The create event gets isFirst as its argument. isFirst is cleared right after, so only
        // the first creation in the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while the create handler ran, this instance skips the resume
		// steps that follow.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        Common.Log("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection. Any
        // failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first item, so onCreateOptionsMenu can treat null as having
		// no items.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // Returning false with no items tells Android not to show a menu.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            // setShowAsAction is called by reflection for the same API 11 reason. Any failure
            // is only printed.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
			            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
             // The event name is lower-cased with the runtime's locale, so a click raises
             // "<name>_click" in lower case.
             mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
		return true;
	}
 /**
  * Turns a menu click into a "<eventName>_click" event, with the item title as sender.
  */
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Always returns true, so Android does no further handling of the click.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * Lets the runtime look up this activity class.
	 */
	public static Class<?> getObject() {
		return main.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The subExists lookup runs on the first key press only and is cached afterwards.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // A null or true result from the handler consumes the key. A false result for the back
            // key finishes the activity. Any other key falls through to the default handling.
            // _activity_keypress below always returns true for back, so back is handled by its
            // screen logic.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
			   return true;
		    }
         }
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same cached lookup and consume rules as onKeyDown, but no key finishes the activity
        // here.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
         }
		return super.onKeyUp(keyCode, event);
	}
    @Override 
	public void onNewIntent(android.content.Intent data) {
        // Only replaces the stored intent; no event is raised.
        this.setIntent(data);
    }
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before afterFirstLayout ran, so there
        // is nothing to report yet.
        if (_activity == null)
            return;
		// Dismisses any open message box before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        Common.Log("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The pause event's argument is isFinishing, which is true when the activity is closing
        // rather than only going to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes isAnyActivityVisible false. A paused instance that is not
        // finishing is remembered so a later onCreate can finish it.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// After destruction there is no previous instance to finish.
		previousOne = null;
	}
	 
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted, not raised inline, so it runs after onResume returns.
        	// ResumeMessage drops it if another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }        
	}
    /**
     * Holds the activity weakly so a queued message does not keep a destroyed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Fires only if the activity that posted the message is still mostCurrent when the
			// message runs.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            Common.Log("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, 
	      android.content.Intent data) {
		 // Results from activities started through the runtime, such as the barcode scanner, are
		 // handed back to processBA.
		 processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals event, which runs _globals and gives the new instance fresh field values.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * 1 is the menu, 2 the level list and 3 a level in play. _activity_create, _startgame and
 * _loadlevel set it, and the back key reads it.
 */
public static byte _curscreen = (byte)0;
/**
 * Three bleat sounds, one picked at random when a turn finishes. _mpfin plays on a completed
 * level, _mphav when sheep are eaten and _mpsta on the menu.
 */
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mpbaa1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mpbaa2 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mpbaa3 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mpfin = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mphav = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mpsta = null;
/**
 * Three characters of the chosen level line, taken in _lvllab_click. _the_goal trims them and
 * records them in done.txt as the finished level number.
 */
public static String _nowlevel = "";
/**
 * 80 slots, but _button3_click only uses slot 0.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _editpan = null;
public static String _editlvl = "";
public anywheresoftware.b4a.objects.ButtonWrapper[] _butcho = null;
/**
 * List of tile indices of eaten sheep in "<id>" form, rebuilt after every slide in _tim_tick.
 */
public static String _havov = "";
/**
 * Number of goal tiles in the current level, counted by _loadlevel.
 */
public static int _gs = 0;
/**
 * _xbi is a scratch bitmap for loading the level-list images. _xubiw holds the pink circle and
 * _xubi the plain circle, both scaled to one level button.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _xbi = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _xubiw = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _xubi = null;
/**
 * _bi is the scratch bitmap for loading tiles. _ubiw, _ubis and _ubi are the wall, standing-sheep
 * and grass tiles, scaled to one tile.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bi = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ubiw = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ubis = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _ubi = null;
/**
 * Sixteen slots each for the sheep and wolf turning frames. _startgame fills slots 1 to 15, and
 * slot 0 is never loaded.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _ova = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _vlk = null;
/**
 * Current turning frame, indexed by tile index. 101 entries leave room for every index up to 100.
 */
public static byte[] _currova = null;
/**
 * Frame that the pieces in _anipans turn towards.
 */
public static byte _nova = (byte)0;
public static float _aninapr = 0f;
public static String _allpans = "";
public static byte _cur_morda = (byte)0;
/**
 * Barcode scanner. Its results arrive as abar_barcodefound and abar_canceled.
 */
public com.AB.ABZxing.ABZxing _abba = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
/**
 * Piece panels, indexed by level position 1 to 80, not by tile index.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _pans = null;
/**
 * Position of the last touch down, in the touched panel's coordinates. A swipe is measured from
 * it.
 */
public static float _lx = 0f;
public static float _ly = 0f;
/**
 * Screen y of the top board row. The board always starts at x 0.
 */
public static long _startfieldx = 0L;
public static long _startfieldy = 0L;
/**
 * Grass and goal panels, indexed by level position like _pans.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _fons = null;
/**
 * Tile indices in "<id>" form. _anipans lists the pieces that move in the current swipe, and
 * _anivolks the wolves among them.
 */
public static String _anipans = "";
public static String _anivolks = "";
public static long _anipanscount = 0L;
/**
 * Board contents indexed [column][row]: 0 empty, 2 wall, 6 sheep, 8 wolf. It is allocated 20 by
 * 20, but a level fills only 8 columns by 10 rows.
 */
public static byte[][] _karta = null;
public static String _lvl = "";
/**
 * Scratch column and row shared by several methods. Each method overwrites them before use.
 */
public static int _kartx = 0;
public static int _karty = 0;
/**
 * _tim drives the slide and _anitim the turning. _startgame sets both to a 1 ms interval, and both
 * stay off until a swipe.
 */
public anywheresoftware.b4a.objects.Timer _tim = null;
public anywheresoftware.b4a.objects.Timer _anitim = null;
/**
 * Slide tick counter. It resets to 0 after the eighth tick.
 */
public static long _tsi = 0L;
/**
 * _tox and _toy hold the swipe distance. _dx and _dy are the chosen direction, each -1, 0 or 1.
 */
public static float _tox = 0f;
public static float _toy = 0f;
public static int _dx = 0;
public static int _dy = 0;
public static String _tmp = "";
/**
 * Tile width and height in pixels, both one eighth of the activity width.
 */
public static long _wd = 0L;
public static long _hd = 0L;
/**
 * Sheep still on the board. _tim_tick lowers it for each eaten sheep.
 */
public static byte _sheepcount = (byte)0;
/**
 * 1 marks a goal tile, in the same [column][row] layout as _karta.
 */
public static byte[][] _kartagoals = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button4 = null;
/**
 * The start control is a panel, not a button.
 */
public anywheresoftware.b4a.objects.PanelWrapper _button2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
/**
 * Level-list buttons and their labels. There are 30 slots, one per listed level.
 */
public anywheresoftware.b4a.objects.PanelWrapper[] _lvlpan = null;
public anywheresoftware.b4a.objects.LabelWrapper[] _lvllab = null;
/**
 * Opens the level screen so the bitmaps, sounds and timers are ready, then plays the scanned text
 * as a level. _loadlevel shows an error and finishes on text that is not a level.
 */
public static String  _abar_barcodefound(String _content,String _format) throws Exception{
_startgame();
mostCurrent._lvl = _content;
_loadlevel();
return "";
}
/**
 * A cancelled scan leaves the current screen as it is.
 */
public static String  _abar_canceled() throws Exception{
return "";
}
/**
 * Shows the menu layout, places the start panel and starts the menu music.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("MenuView",mostCurrent.activityBA);
// Centers the panel horizontally, 40 px above the bottom. For example, an activity 480 wide with a
// panel 200 wide gives left (480 - 200) / 2 = 140.
mostCurrent._button2.setLeft((int)((mostCurrent._activity.getWidth()-mostCurrent._button2.getWidth())/(double)2));
mostCurrent._button2.setTop((int)(mostCurrent._activity.getHeight()-mostCurrent._button2.getHeight()-40));
mostCurrent._mpsta.Initialize();
mostCurrent._mpsta.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"start1.mp3");
mostCurrent._mpsta.Play();
_curscreen = (byte)(1);
return "";
}
/**
 * Returns true for the back key so onKeyDown consumes it. Every other key returns false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _answer = 0;
boolean _ret = false;
_ret = anywheresoftware.b4a.keywords.Common.False;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
_ret = anywheresoftware.b4a.keywords.Common.True;
// 1 = menu, 2 = level choice, 3 = playing a level
if (_curscreen==1) { 
mostCurrent._activity.Finish();
 }else if(_curscreen==2) { 
// Rebuilds the menu exactly as _activity_create does, but without restarting the music.
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("MenuView",mostCurrent.activityBA);
mostCurrent._button2.setLeft((int)((mostCurrent._activity.getWidth()-mostCurrent._button2.getWidth())/(double)2));
mostCurrent._button2.setTop((int)(mostCurrent._activity.getHeight()-mostCurrent._button2.getHeight()-40));
_curscreen = (byte)(1);
 }else if(_curscreen==3) { 
// Msgbox2 blocks until the user answers. Only "Yes" leaves the level, and the game returns to the
// level list, not the menu.
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2("Exit level?","Exit","Yes","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._activity.RemoveAllViews();
_startgame();
 };
 };
 };
return _ret;
}
/**
 * Runs every 1 ms while the turning animation is on. Each panel listed in anipans turns one frame
 * towards nova. Frames run from 1 to 15 and wrap around. For example, with frame 2 and nova 12,
 * the difference 10 is over 7, so the frame steps down 2, 1, 15, 14, 13, 12: five steps instead of
 * ten. turning counts the panels that still have to turn.
 */
public static String  _anitim_tick() throws Exception{
long _id = 0L;
anywheresoftware.b4a.objects.PanelWrapper _o = null;
byte _turning = 0;
byte _animated = 0;
BA.IterableList _views = null;
_o = new anywheresoftware.b4a.objects.PanelWrapper();
_turning = (byte)(0);
_animated = (byte)(0);
// Walks every child view of the activity and reads its tag as a tile index.
_views = mostCurrent._activity;
for (int _i = 0; _i < _views.getSize(); _i++) {
_o.setObject((android.view.ViewGroup)(_views.Get(_i)));
_id = BA.ObjectToLongNumber(_o.getTag());
// The angle brackets make the search exact, so id 1 does not match "<11>".
if (_anipans.contains("<"+BA.NumberToString(_id)+">")) { 
_animated = (byte)(_animated+1);
if (_currova[(int) (_id)]!=_nova) { 
_turning = (byte)(_turning+1);
// turn one frame towards nova, the shorter way round frames 1..15
if (_nova<_currova[(int) (_id)]) { 
// Another case: frame 14 with nova 1 gives nova < frame and a difference of 13 > 7, so the frame
// steps up to 15, then to 16, which the next check wraps to 1.
if (_currova[(int) (_id)]-_nova>7) { 
_currova[(int) (_id)] = (byte)(_currova[(int) (_id)]+1);
 }else {
_currova[(int) (_id)] = (byte)(_currova[(int) (_id)]-1);
 };
 }else {
if (_nova-_currova[(int) (_id)]>7) { 
_currova[(int) (_id)] = (byte)(_currova[(int) (_id)]-1);
 }else {
_currova[(int) (_id)] = (byte)(_currova[(int) (_id)]+1);
 };
 };
if (_currova[(int) (_id)]>=16) { 
_currova[(int) (_id)] = (byte)(1);};
if (_currova[(int) (_id)]<=0) { 
_currova[(int) (_id)] = (byte)(15);};
// Wolves take their frames from _vlk and sheep from _ova. Both use the same frame numbers.
if (_anivolks.contains("<"+BA.NumberToString(_id)+">")) { 
_o.SetBackgroundImage(mostCurrent._vlk[_currova[(int) (_id)]].getObject());
 }else {
_o.SetBackgroundImage(mostCurrent._ova[_currova[(int) (_id)]].getObject());
 };
 };
 };
 };
// all panels face the new direction: start moving them
if (_turning==0) { 
// Turning is over, so _anitim stops and _tim starts the eight-tick slide. With an empty _anipans
// this happens on the first tick, and the slide then moves nothing.
mostCurrent._anitim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._tim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// Picks one of the three bleats and restarts it from the beginning even if it is already playing.
switch (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (3))) {
case 0:
if (mostCurrent._mpbaa1.IsPlaying()) { 
mostCurrent._mpbaa1.Pause();};
mostCurrent._mpbaa1.setPosition((int) (0));
mostCurrent._mpbaa1.Play();
 break;
case 1:
if (mostCurrent._mpbaa2.IsPlaying()) { 
mostCurrent._mpbaa2.Pause();};
mostCurrent._mpbaa2.setPosition((int) (0));
mostCurrent._mpbaa2.Play();
 break;
case 2:
if (mostCurrent._mpbaa3.IsPlaying()) { 
mostCurrent._mpbaa3.Pause();};
mostCurrent._mpbaa3.setPosition((int) (0));
mostCurrent._mpbaa3.Play();
 break;
}
;
 };
return "";
}
/**
 * The clicked button's tag is used as the level string.
 */
public static String  _butcho_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._activity.RemoveAllViews();
mostCurrent._lvl = String.valueOf(_b.getTag());
_loadlevel();
return "";
}
/**
 * Starts a barcode scan. Results come back through the "abar" event prefix.
 */
public static String  _button1_click() throws Exception{
mostCurrent._abba.ABGetBarcode(mostCurrent.activityBA,"abar","");
return "";
}
public static String  _button2_click() throws Exception{
_startgame();
return "";
}
/**
 * Clears the screen and covers it with a 10 by 8 grid of 64 px grass panels starting at (64, 64).
 * Each pass initializes the same wrapper again, so it wraps a new panel every time and ends up on
 * the last one.
 */
public static String  _button3_click() throws Exception{
int _i = 0;
int _ii = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _editbi = null;
_i = 0;
_ii = 0;
_editbi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._activity.RemoveAllViews();
{
final double step2 = 1;
final double limit2 = 10;
for (_i = (int) (1); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i+= step2) {
{
final double step3 = 1;
final double limit3 = 8;
for (_ii = (int) (1); (step3 > 0 && _ii <= limit3) || (step3 < 0 && _ii >= limit3); _ii+= step3) {
mostCurrent._editpan[(int) (0)].Initialize(mostCurrent.activityBA,"EditPans");
// Column _ii and row _i each advance 64 px. For example, _i = 2 and _ii = 3 place a panel at x
// 192, y 128.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._editpan[(int) (0)].getObject()),(int) (_ii*64),(int) (_i*64),(int) (64),(int) (64));
_editbi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"grass.png");
mostCurrent._editpan[(int) (0)].SetBackgroundImage(_editbi.getObject());
 }
};
 }
};
return "";
}
public static String  _button4_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Calls Bitmap.createScaledBitmap through reflection with filtering on and returns the result in a
 * new wrapper. The source wrapper is left as it was.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createscaledbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,int _w,int _h) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _return = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_return = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_return.setObject((android.graphics.Bitmap)(_r.RunStaticMethod("android.graphics.Bitmap","createScaledBitmap",new Object[]{(Object)(_b.getObject()),(Object)(_w),(Object)(_h),(Object)(anywheresoftware.b4a.keywords.Common.True)},new String[]{"android.graphics.Bitmap","java.lang.int","java.lang.int","java.lang.boolean"})));
return _return;
}
/**
 * Touches on grass tiles go to the same swipe handler as touches on pieces, with the touched panel
 * as sender.
 */
public static String  _fons_touch(int _action,float _x,float _y) throws Exception{
_pantouall(_action,(long) (_x),(long) (_y),(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
return "";
}
/**
 * Guarded by processGlobalsRun. Any exception from _process_globals is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
        
}
/**
 * True between creation or resume and the next onPause, which are the times when mostCurrent is
 * set.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
/**
 * Resets every static field and allocates new, uninitialized wrappers into mostCurrent. The
 * wrappers become usable only after Initialize calls elsewhere.
 */
public static String  _globals() throws Exception{
_curscreen = (byte)(0);
mostCurrent._mpbaa1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mpbaa2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mpbaa3 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mpfin = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mphav = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mpsta = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._nowlevel = "";
mostCurrent._editpan = new anywheresoftware.b4a.objects.PanelWrapper[(int) (80)];
{
int d0 = mostCurrent._editpan.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._editpan[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._editlvl = "";
mostCurrent._havov = "";
mostCurrent._butcho = new anywheresoftware.b4a.objects.ButtonWrapper[(int) (100)];
{
int d0 = mostCurrent._butcho.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._butcho[i0] = new anywheresoftware.b4a.objects.ButtonWrapper();
}
}
;
_gs = (int) (0);
mostCurrent._xbi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._xubiw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._xubi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._ubiw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._ubis = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._ubi = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._ova = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (16)];
{
int d0 = mostCurrent._ova.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._ova[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
mostCurrent._vlk = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (16)];
{
int d0 = mostCurrent._vlk.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._vlk[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
// Sized 101 so tile indices up to 100 fit.
_currova = new byte[(int) (101)];
_nova = (byte)(0);
_aninapr = (float) (0);
mostCurrent._allpans = "";
_cur_morda = (byte)(0);
mostCurrent._abba = new com.AB.ABZxing.ABZxing();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pans = new anywheresoftware.b4a.objects.PanelWrapper[(int) (100)];
{
int d0 = mostCurrent._pans.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._pans[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_lx = (float) (0);
_ly = (float) (0);
_startfieldx = (long) (0);
_startfieldy = (long) (0);
mostCurrent._fons = new anywheresoftware.b4a.objects.PanelWrapper[(int) (100)];
{
int d0 = mostCurrent._fons.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._fons[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._anipans = "";
mostCurrent._anivolks = "";
_anipanscount = 0L;
// Each board row array is allocated separately, giving 20 by 20 cells.
_karta = new byte[(int) (20)][];
{
int d0 = _karta.length;
for (int i0 = 0;i0 < d0;i0++) {
_karta[i0] = new byte[(int) (20)];
}
}
;
mostCurrent._lvl = "";
_kartx = 0;
_karty = 0;
mostCurrent._tim = new anywheresoftware.b4a.objects.Timer();
mostCurrent._anitim = new anywheresoftware.b4a.objects.Timer();
_tsi = 0L;
_tox = (float) (0);
_toy = (float) (0);
_dx = (int) (0);
_dy = (int) (0);
mostCurrent._tmp = "";
_wd = 0L;
_hd = 0L;
_sheepcount = (byte)(0);
_kartagoals = new byte[(int) (20)][];
{
int d0 = _kartagoals.length;
for (int i0 = 0;i0 < d0;i0++) {
_kartagoals[i0] = new byte[(int) (20)];
}
}
;
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lvlpan = new anywheresoftware.b4a.objects.PanelWrapper[(int) (30)];
{
int d0 = mostCurrent._lvlpan.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lvlpan[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
mostCurrent._lvllab = new anywheresoftware.b4a.objects.LabelWrapper[(int) (30)];
{
int d0 = mostCurrent._lvllab.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lvllab[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
return "";
}
/**
 * Expects _lvl to start with "SHP", followed by at least 82 tile characters. Anything else shows the
 * error and finishes.
 */
public static String  _loadlevel() throws Exception{
int _i = 0;
int _ii = 0;
int _left = 0;
String _soviddv = "";
String[] _dv = null;
int _top = 0;
_i = 0;
_ii = 0;
_left = 0;
_top = 0;
_soviddv = "";
mostCurrent._activity.RemoveAllViews();
// Panel 2 goes in the top-left corner first. Its click runs _loadlevel again, which restarts the
// current level.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panel2.getObject()),(int) (0),(int) (0),(int) (64),(int) (64));
{
final double step8 = 1;
final double limit8 = 99;
for (_i = (int) (1); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i+= step8) {
// Every frame from 1 to 99 restarts at 5.
_currova[(int) (_i)] = (byte)(5);
 }
};
_curscreen = (byte)(3);
// clear the previous level
{
final double step12 = 1;
final double limit12 = 10;
// Clears columns and rows 0 to 10, which covers the 8 by 10 field.
for (_i = (int) (0); (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i+= step12) {
{
final double step13 = 1;
final double limit13 = 10;
for (_ii = (int) (0); (step13 > 0 && _ii <= limit13) || (step13 < 0 && _ii >= limit13); _ii+= step13) {
_karta[_i][_ii] = (byte)(0);
_kartagoals[_i][_ii] = (byte)(0);
 }
};
 }
};
// The length check comes first, so substring is never called on a string shorter than 85
// characters.
if (mostCurrent._lvl.length()<85 || (mostCurrent._lvl.substring((int) (0),(int) (3))).equals("SHP") == false) { 
// The message box is modal, so the activity finishes only after it is dismissed.
anywheresoftware.b4a.keywords.Common.Msgbox("Wrong Crazy Sheeps level! The game will closed.","Level error",mostCurrent.activityBA);
mostCurrent._activity.Finish();
return "";
 };
// one character per tile, 8 columns by 10 rows
_soviddv = mostCurrent._lvl.substring((int) (3),(int) (85));
// Character k of the tile text goes to _dv[k + 1], so tile positions run from 1. The loop stops at
// length - 2 = 80, which fills _dv[1] to _dv[81], and the passes below read only 1 to 80.
_dv = new String[(int) (150)];
java.util.Arrays.fill(_dv,"");
{
final double step35 = 1;
final double limit35 = (double) (_soviddv.length()-2);
for (_i = (int) (0); (step35 > 0 && _i <= limit35) || (step35 < 0 && _i >= limit35); _i+= step35) {
_dv[(int) (_i+1)] = _soviddv.substring(_i,(int) (_i+1));
 }
};
// The three passes below each walk the 80 tiles row by row and reset their column at 8. For
// example, _i = 9 is column 0 of row 1, at top _startfieldy + _hd.
_top = (int) (_startfieldy);
_left = (int) (0);
_kartx = (int) (0);
_karty = (int) (0);
// grass background; tag 100 marks a tile that is not a piece
{
final double step54 = 1;
final double limit54 = 10*8;
for (_i = (int) (1); (step54 > 0 && _i <= limit54) || (step54 < 0 && _i >= limit54); _i+= step54) {
mostCurrent._fons[_i].Initialize(mostCurrent.activityBA,"fons");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._fons[_i].getObject()),_left,(int) (_top),(int) (_wd),(int) (_hd));
mostCurrent._fons[_i].SetBackgroundImage(mostCurrent._ubi.getObject());
// Tag 100 is outside the tile range 0 to 79, so grass panels never match a piece's "<id>" entry.
mostCurrent._fons[_i].setTag((Object)(100));
mostCurrent._fons[_i].setEnabled(anywheresoftware.b4a.keywords.Common.True);
_left = (int) (_left+_wd);
_kartx = (int) (_kartx+1);
if (_kartx==8) { 
_top = (int) (_top+_hd);
_karty = (int) (_karty+1);
_kartx = (int) (0);
_left = (int) (0);
 };
 }
};
// The second pass adds a goal panel over the grass wherever the tile character is "1" and counts
// the goals in _gs. Goal panels are disabled.
_gs = (int) (0);
_top = (int) (_startfieldy);
_left = (int) (0);
_kartx = (int) (0);
_karty = (int) (0);
{
final double step75 = 1;
final double limit75 = 10*8;
for (_i = (int) (1); (step75 > 0 && _i <= limit75) || (step75 < 0 && _i >= limit75); _i+= step75) {
mostCurrent._tmp = _dv[_i];
// goal tile
if ((mostCurrent._tmp.substring((int) (0),(int) (1))).equals("1")) { 
_kartagoals[_kartx][_karty] = (byte)(1);
mostCurrent._fons[_i].Initialize(mostCurrent.activityBA,"fons");
mostCurrent._fons[_i].setTag((Object)(100));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._fons[_i].getObject()),_left,(int) (_top),(int) (_wd),(int) (_hd));
mostCurrent._bi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"goal.png");
// The goal image is loaded and scaled again for every goal tile.
mostCurrent._fons[_i].SetBackgroundImage((android.graphics.Bitmap)(_createscaledbitmap(mostCurrent._bi,(int) (_wd),(int) (_hd)).getObject()));
mostCurrent._fons[_i].setEnabled(anywheresoftware.b4a.keywords.Common.False);
_gs = (int) (_gs+1);
 };
_left = (int) (_left+_wd);
_kartx = (int) (_kartx+1);
if (_kartx==8) { 
_top = (int) (_top+_hd);
_karty = (int) (_karty+1);
_kartx = (int) (0);
_left = (int) (0);
 };
 }
};
// The third pass adds sheep, wolves and walls and counts the sheep.
_sheepcount = (byte)(0);
_kartx = (int) (0);
_karty = (int) (0);
_top = (int) (_startfieldy);
_left = (int) (0);
{
final double step96 = 1;
final double limit96 = 10*8;
for (_i = (int) (1); (step96 > 0 && _i <= limit96) || (step96 < 0 && _i >= limit96); _i+= step96) {
mostCurrent._tmp = _dv[_i];
// sheep; the tag holds the tile index kartx + karty * 8
if ((mostCurrent._tmp.substring((int) (0),(int) (1))).equals("6")) { 
_karta[_kartx][_karty] = (byte)(6);
_sheepcount = (byte)(_sheepcount+1);
mostCurrent._pans[_i].Initialize(mostCurrent.activityBA,"Pans");
// For example, column 3 of row 2 gets tag 3 + 2 * 8 = 19, while its position _i is 20.
mostCurrent._pans[_i].setTag((Object)(_kartx+_karty*8));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pans[_i].getObject()),_left,(int) (_top),(int) (_wd),(int) (_hd));
mostCurrent._pans[_i].SetBackgroundImage(mostCurrent._ubis.getObject());
_currova[_i] = (byte)(5);
 };
// wolf
if ((mostCurrent._tmp.substring((int) (0),(int) (1))).equals("8")) { 
_karta[_kartx][_karty] = (byte)(8);
mostCurrent._pans[_i].Initialize(mostCurrent.activityBA,"Pans");
mostCurrent._pans[_i].setTag((Object)(_kartx+_karty*8));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pans[_i].getObject()),_left,(int) (_top),(int) (_wd),(int) (_hd));
mostCurrent._pans[_i].SetBackgroundImage(mostCurrent._vlk[(int) (5)].getObject());
_currova[_i] = (byte)(5);
 };
// wall
if ((mostCurrent._tmp.substring((int) (0),(int) (1))).equals("2")) { 
_karta[_kartx][_karty] = (byte)(2);
mostCurrent._pans[_i].Initialize(mostCurrent.activityBA,"Pans");
mostCurrent._pans[_i].setTag((Object)(_kartx+_karty*8));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pans[_i].getObject()),_left,(int) (_top),(int) (_wd),(int) (_hd));
mostCurrent._pans[_i].SetBackgroundImage(mostCurrent._ubiw.getObject());
 };
// This pass advances the column before the x position, unlike the passes above, but the result is
// the same.
_kartx = (int) (_kartx+1);
_left = (int) (_left+_wd);
if (_kartx==8) { 
_top = (int) (_top+_hd);
_kartx = (int) (0);
_karty = (int) (_karty+1);
_left = (int) (0);
 };
 }
};
return "";
}
/**
 * The label's tag holds the whole line from levels.txt. Characters 88 to 90 of that line become
 * _nowlevel, so the line must be at least 91 characters long.
 */
public static String  _lvllab_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.LabelWrapper();
_b.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._activity.RemoveAllViews();
mostCurrent._lvl = String.valueOf(_b.getTag());
mostCurrent._nowlevel = mostCurrent._lvl.substring((int) (88),(int) (91));
_loadlevel();
return "";
}
/**
 * Same action as button 1: starts a barcode scan.
 */
public static String  _panel1_click() throws Exception{
mostCurrent._abba.ABGetBarcode(mostCurrent.activityBA,"abar","");
return "";
}
/**
 * Rebuilds the level from the current _lvl, which resets every piece.
 */
public static String  _panel2_click() throws Exception{
_loadlevel();
return "";
}
/**
 * Forwards touches on piece panels, with the touched panel as sender.
 */
public static String  _pans_touch(int _action,float _x,float _y) throws Exception{
_pantouall(_action,(long) (_x),(long) (_y),(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))));
return "";
}
/**
 * Action 0 (down) records the touch position. Action 1 (up) turns the distance moved into a
 * direction and moves pieces on the board. Other actions are ignored.
 */
public static String  _pantouall(int _action,long _x,long _y,anywheresoftware.b4a.objects.PanelWrapper _sender) throws Exception{
long _id = 0L;
long _i = 0L;
anywheresoftware.b4a.objects.PanelWrapper _o = null;
BA.IterableList _views = null;
byte _piece = 0;
_id = BA.ObjectToLongNumber(_sender.getTag());
// Turns the tag into a column and row. For example, tag 19 gives row (int)(19 / 8.0) = 2 and
// column 19 - 16 = 3.
_karty = (int) (_id/(double)8);
_kartx = (int) (_id-_karty*8);
if (_action==1) { 
// swipe direction from the distance moved since touch down
_tox = (float) (_x-_lx);
_toy = (float) (_y-_ly);
// The longer axis wins, and a move of 20 px or less along it gives direction 0. For example, tox =
// -50 and toy = 10 give dx = -1 and dy = 0.
if (anywheresoftware.b4a.keywords.Common.Abs(_tox)>anywheresoftware.b4a.keywords.Common.Abs(_toy)) { 
_dy = (int) (0);
_dx = (int) (0);
if (_tox<-20) { 
_dx = (int) (-1);}
else if (_tox>20) { 
_dx = (int) (1);};
 }else if(anywheresoftware.b4a.keywords.Common.Abs(_toy)>anywheresoftware.b4a.keywords.Common.Abs(_tox)) { 
_dx = (int) (0);
_dy = (int) (0);
if (_toy<-20) { 
_dy = (int) (-1);}
else if (_toy>20) { 
_dy = (int) (1);};
 };
// A new move starts only if a direction was found and the slide timer is off.
if ((_dx!=0 || _dy!=0) && mostCurrent._tim.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_anipanscount = (long) (0);
mostCurrent._anipans = "";
mostCurrent._anivolks = "";
mostCurrent._allpans = "";
// repeated so that pieces can follow ones that moved out of their way
{
final double step19 = 1;
final double limit19 = _sheepcount;
// One pass per sheep still on the board. Each pass walks all views and lets every piece with an
// empty target tile move.
for (_i = (long) (1); (step19 > 0 && _i <= limit19) || (step19 < 0 && _i >= limit19); _i+= step19) {
_o = new anywheresoftware.b4a.objects.PanelWrapper();
_views = mostCurrent._activity;
for (int _ii = 0; _ii < _views.getSize(); _ii++) {
_o.setObject((android.view.ViewGroup)(_views.Get(_ii)));
_id = BA.ObjectToLongNumber(_o.getTag());
_karty = (int) (_id/(double)8);
_kartx = (int) (_id-_karty*8);
if (_karta[_kartx][_karty]==6 || _karta[_kartx][_karty]==8) { 
mostCurrent._allpans = mostCurrent._allpans+"<"+BA.NumberToString(_id)+">";
// The target must lie inside the 8 by 10 field and hold 0. Walls, pieces and board edges all block
// a move.
if (_kartx+_dx>=0 && _kartx+_dx<8 && _karty+_dy>=0 && _karty+_dy<10 && _karta[_kartx+_dx][_karty+_dy]==0) { 
// A piece is listed in _anipans once, however many passes see it.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._anipans.contains("<"+BA.NumberToString(_id)+">"))) { 
_anipanscount = (long) (_anipanscount+1);
mostCurrent._anipans = mostCurrent._anipans+"<"+BA.NumberToString(_id)+">";
 };
// The board changes at once. The panels keep their old tags until _tim_tick snaps them onto the
// new tiles.
_piece = _karta[_kartx][_karty];
if (_piece==8) { 
mostCurrent._anivolks = mostCurrent._anivolks+"<"+BA.NumberToString(_id)+">";
 };
_karta[_kartx][_karty] = (byte)(0);
_karta[_kartx+_dx][_karty+_dy] = _piece;
 };
 };
 }
 }
};
// frame of the turning animation that faces the swipe direction
if (_dx==0 && _dy==-1) { 
_nova = (byte)(1);
 };
if (_dx==1 && _dy==0) { 
_nova = (byte)(12);};
if (_dx==0 && _dy==1) { 
_nova = (byte)(9);};
if (_dx==-1 && _dy==0) { 
_nova = (byte)(5);};
// Starting the turning timer begins the animation. _anitim_tick hands over to _tim when every
// listed piece faces _nova.
mostCurrent._anitim.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
 };
 }else if(_action==0) { 
// The down position is stored so the up event can measure the swipe from it.
_lx = (float) (_x);
_ly = (float) (_y);
 };
return "";
}
/**
 * Empty, but still run once through initializeProcessGlobals.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Loads layout View1 first so the activity width can size the tiles. It then loads the images,
 * sounds and timers, and shows the level list from lvlchoose.
 */
public static String  _startgame() throws Exception{
long _i = 0L;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _fr = null;
String _rline = "";
String _numberedline = "";
String _left = "";
String _top = "";
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _donereader = null;
String _donelevels = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _donewriter = null;
double _w = 0;
double _h = 0;
byte _slot = 0;
boolean _done = false;
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("View1",mostCurrent.activityBA);
// For example, an activity 480 wide and 800 high gives 60 px tiles, and _startfieldy = (800 - 600)
// / 2 = 100.
_wd = (long) (mostCurrent._activity.getWidth()/(double)8);
_hd = _wd;
// center the 10 rows of the field vertically
_startfieldy = (long) ((mostCurrent._activity.getHeight()-_hd*10L)/(double)2);
mostCurrent._bi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"wall.png");
mostCurrent._ubiw.Initialize3((android.graphics.Bitmap)(_createscaledbitmap(mostCurrent._bi,(int) (_wd),(int) (_hd)).getObject()));
mostCurrent._bi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ovca5.png");
mostCurrent._ubis.Initialize3((android.graphics.Bitmap)(_createscaledbitmap(mostCurrent._bi,(int) (_wd),(int) (_hd)).getObject()));
mostCurrent._bi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"grass.png");
mostCurrent._ubi.Initialize3((android.graphics.Bitmap)(_createscaledbitmap(mostCurrent._bi,(int) (_wd),(int) (_hd)).getObject()));
{
final double step17 = 1;
final double limit17 = 15;
// Loads turning frames 1 to 15 from ovcaN.png and volkN.png, scaled to one tile.
for (_i = (long) (1); (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i+= step17) {
mostCurrent._bi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ovca"+BA.NumberToString(_i)+".png");
mostCurrent._ova[(int) (_i)].Initialize3((android.graphics.Bitmap)(_createscaledbitmap(mostCurrent._bi,(int) (_wd),(int) (_hd)).getObject()));
mostCurrent._bi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"volk"+BA.NumberToString(_i)+".png");
mostCurrent._vlk[(int) (_i)].Initialize3((android.graphics.Bitmap)(_createscaledbitmap(mostCurrent._bi,(int) (_wd),(int) (_hd)).getObject()));
 }
};
mostCurrent._mpbaa1.Initialize();
mostCurrent._mpbaa1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"baa1.mp3");
mostCurrent._mpbaa2.Initialize();
mostCurrent._mpbaa2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"baa2.mp3");
mostCurrent._mpbaa3.Initialize();
mostCurrent._mpbaa3.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"baa3.mp3");
mostCurrent._mpfin.Initialize();
mostCurrent._mpfin.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chpok1.mp3");
mostCurrent._mphav.Initialize();
mostCurrent._mphav.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"chavk.mp3");
// Both timers tick every 1 ms and stay off until _pantouall starts _anitim.
mostCurrent._tim.Initialize(processBA,"Tim",(long) (1));
mostCurrent._tim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._anitim.Initialize(processBA,"AniTim",(long) (1));
mostCurrent._anitim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.RemoveAllViews();
mostCurrent._activity.LoadLayout("lvlchoose",mostCurrent.activityBA);
mostCurrent._listview1.setWidth(mostCurrent._activity.getWidth());
mostCurrent._listview1.setHeight(mostCurrent._activity.getHeight());
_fr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_i = 0L;
_rline = "";
// position of the next level button, kept as numeric text
_left = BA.NumberToString(0);
_top = BA.NumberToString(20);
_donereader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// If done.txt does not exist, it is created with the line "LVLDONE" and _donelevels stays "  ". No
// level then matches, so only level 1 is listed.
_donelevels = "  ";
_donewriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"done.txt")==anywheresoftware.b4a.keywords.Common.False) { 
_donewriter.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"done.txt",anywheresoftware.b4a.keywords.Common.False).getObject(),"UTF-8");
_donewriter.WriteLine("LVLDONE");
_donewriter.Close();
 }else {
_donereader.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"done.txt").getObject(),"UTF-8");
_donelevels = _donereader.ReadLine();
_donereader.Close();
 };
// The levels come from levels.txt in the assets. Only lines containing "SHP" count as levels.
_fr.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"levels.txt").getObject(),"UTF-8");
_w = mostCurrent._activity.getWidth();
_h = mostCurrent._activity.getHeight();
mostCurrent._xbi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"circlepink.png");
// Each level button is a quarter of the activity width and a seventh of its height.
mostCurrent._xubiw.Initialize3((android.graphics.Bitmap)(_createscaledbitmap(mostCurrent._xbi,(int) (_w/(double)4),(int) (_h/(double)7)).getObject()));
mostCurrent._xbi.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"circle.png");
mostCurrent._xubi.Initialize3((android.graphics.Bitmap)(_createscaledbitmap(mostCurrent._xbi,(int) (_w/(double)4),(int) (_h/(double)7)).getObject()));
_slot = (byte)(0);
_done = anywheresoftware.b4a.keywords.Common.False;
// one button per level up to and including the first level not yet done
while (_rline!= null) {
_rline = _fr.ReadLine();
if (_rline!= null && _rline.contains("SHP") && _done==anywheresoftware.b4a.keywords.Common.False) { 
_i = (long) (_i+1);
// substring(0, 86) requires every level line to be at least 86 characters long.
_numberedline = _rline.substring((int) (0),(int) (86))+"     "+BA.NumberToString(_i);
mostCurrent._lvlpan[_slot].Initialize(mostCurrent.activityBA,"lvlpan");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lvlpan[_slot].getObject()),(int) (Double.parseDouble(_left)),(int) (Double.parseDouble(_top)),(int) (_w/(double)4),(int) (_h/(double)7));
mostCurrent._lvllab[_slot].Initialize(mostCurrent.activityBA,"lvllab");
mostCurrent._lvlpan[_slot].AddView((android.view.View)(mostCurrent._lvllab[_slot].getObject()),(int) (0),(int) (0),(int) (_w/(double)4),(int) (_h/(double)7));
// Label text size is the activity height divided by 33.
mostCurrent._lvllab[_slot].setTextSize((float) (_h/(double)33));
mostCurrent._lvllab[_slot].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lvllab[_slot].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lvllab[_slot].setText(_slot + 1);
mostCurrent._lvllab[_slot].setTag((Object)(_rline));
// Levels are numbered by their order among "SHP" lines. For example, with "LVLDONE<1><2>" in
// done.txt, levels 1 and 2 get the plain circle, level 3 gets the pink one, and the list stops
// there, so three buttons are shown.
if (_donelevels.contains("<"+BA.NumberToString(_i)+">")) { 
mostCurrent._lvlpan[_slot].SetBackgroundImage(mostCurrent._xubi.getObject());
 }else {
mostCurrent._lvlpan[_slot].SetBackgroundImage(mostCurrent._xubiw.getObject());
_done = anywheresoftware.b4a.keywords.Common.True;
 };
// Buttons wrap to a new row once the next left position is within 10 px of the right edge. For a
// width of 480, left goes 0, 120, 240, 360, then 480 ≥ 470 moves to the next row.
_left = BA.NumberToString(Double.parseDouble(_left)+_w/(double)4);
_slot = (byte)(_slot+1);
if (Double.parseDouble(_left)>=mostCurrent._activity.getWidth()-10) { 
_left = BA.NumberToString(0);
_top = BA.NumberToString(Double.parseDouble(_top)+_h/(double)7);};
 };
 }
;
_fr.Close();
_curscreen = (byte)(2);
return "";
}
/**
 * Adds the current level to the first line of done.txt, rewrites the file, plays the finish sound,
 * shows a message and returns to the level list.
 */
public static String  _the_goal() throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _donereader = null;
String _donelevels = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _donewriter = null;
_donereader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
// With no done.txt the list starts from " ". The rewrite below then creates the file.
_donelevels = " ";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"done.txt")) { 
_donereader.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"done.txt").getObject(),"UTF-8");
_donelevels = _donereader.ReadLine();
_donereader.Close();
 };
_donewriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Opening with append false replaces the file, so it ends up holding a single line.
_donewriter.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"done.txt",anywheresoftware.b4a.keywords.Common.False).getObject(),"UTF-8");
// remember the finished level as <number>
if (anywheresoftware.b4a.keywords.Common.Not(_donelevels.contains("<"+mostCurrent._nowlevel.trim()+">"))) { 
_donelevels = _donelevels+"<"+mostCurrent._nowlevel.trim()+">";};
_donewriter.WriteLine(_donelevels);
_donewriter.Close();
mostCurrent._mpfin.Play();
// Modal, so the level list appears only after the message is dismissed.
anywheresoftware.b4a.keywords.Common.Msgbox("Level "+mostCurrent._nowlevel.trim()+" completed!","Winner!",mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
_startgame();
return "";
}
/**
 * Each tick moves the listed panels one eighth of a tile. On the eighth tick it snaps them onto
 * their tiles, removes eaten sheep and checks for a win or a loss.
 */
public static String  _tim_tick() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _o = null;
long _id = 0L;
anywheresoftware.b4a.objects.PanelWrapper _ooo = null;
BA.IterableList _views = null;
int _removed = 0;
int _co = 0;
_o = new anywheresoftware.b4a.objects.PanelWrapper();
_views = mostCurrent._activity;
// move the animated panels one eighth of a tile
for (int _ii = 0; _ii < _views.getSize(); _ii++) {
_o.setObject((android.view.ViewGroup)(_views.Get(_ii)));
// The tag is compared as text, so a panel matches only if its tag is listed in _anipans.
if (_anipans.contains("<"+String.valueOf(_o.getTag())+">")) { 
// The step is truncated to whole pixels. With 60 px tiles each tick adds 7.5 and keeps 7, so the
// snap below puts each panel back on its exact tile.
_o.setTop((int) (_o.getTop()+(_hd/(double)8)*_dy));
_o.setLeft((int) (_o.getLeft()+(_wd/(double)8)*_dx));
 };
 }
_tsi = (long) (_tsi+1);
if (_tsi>7) { 
mostCurrent._tim.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// snap the moved panels onto their new tiles and retag them
_o = new anywheresoftware.b4a.objects.PanelWrapper();
_views = mostCurrent._activity;
for (int _ii = 0; _ii < _views.getSize(); _ii++) {
_o.setObject((android.view.ViewGroup)(_views.Get(_ii)));
if (_anipans.contains("<"+String.valueOf(_o.getTag())+">")) { 
_id = BA.ObjectToLongNumber(_o.getTag());
_karty = (int) (_id/(double)8);
_kartx = (int) (_id-_karty*8);
// The new tile is the old tile plus one step in the swipe direction, the same step _pantouall
// applied to _karta.
_kartx = (int) (_kartx+_dx);
_karty = (int) (_karty+_dy);
_o.setLeft((int) (_kartx*_wd));
_o.setTop((int) (_startfieldy+_karty*_hd));
_o.setTag((Object)(_kartx+_karty*8));
// The turning frame moves with the piece to its new tile index.
_currova[(int) (BA.ObjectToNumber(_o.getTag()))] = _currova[(int) (_id)];
 };
 }
_tsi = (long) (0);
mostCurrent._havov = "";
// collect the sheep standing next to a wolf
_o = new anywheresoftware.b4a.objects.PanelWrapper();
_views = mostCurrent._activity;
for (int _ii = 0; _ii < _views.getSize(); _ii++) {
_o.setObject((android.view.ViewGroup)(_views.Get(_ii)));
_id = BA.ObjectToLongNumber(_o.getTag());
_karty = (int) (_id/(double)8);
_kartx = (int) (_id-_karty*8);
// Each wolf marks the sheep to its left, right, above and below. For example, a wolf at tag 19
// (column 3, row 2) checks 18, 20, 11 and 27.
if (_karta[_kartx][_karty]==8) { 
if (_kartx>0) { 
if (_karta[_kartx-1][_karty]==6) { 
mostCurrent._havov = mostCurrent._havov+"<"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_id-1))+">";};
 };
if (_karta[_kartx+1][_karty]==6) { 
mostCurrent._havov = mostCurrent._havov+"<"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(1+_id))+">";};
if (_karty>0) { 
if (_karta[_kartx][_karty-1]==6) { 
mostCurrent._havov = mostCurrent._havov+"<"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_id-8))+">";};
 };
if (_karta[_kartx][_karty+1]==6) { 
mostCurrent._havov = mostCurrent._havov+"<"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Abs(_id+8))+">";};
 };
 }
// _karta and _sheepcount change once for each view whose tag is in _havov.
if ((mostCurrent._havov).equals("") == false) { 
mostCurrent._mphav.setPosition((int) (0));
mostCurrent._mphav.Play();
_ooo = new anywheresoftware.b4a.objects.PanelWrapper();
_views = mostCurrent._activity;
for (int _ii = 0; _ii < _views.getSize(); _ii++) {
_ooo.setObject((android.view.ViewGroup)(_views.Get(_ii)));
_id = BA.ObjectToLongNumber(_ooo.getTag());
if (mostCurrent._havov.contains("<"+BA.NumberToString(_id)+">")) { 
_karty = (int) (_id/(double)8);
_kartx = (int) (_id-_karty*8);
_karta[_kartx][_karty] = (byte)(0);
_sheepcount = (byte)(_sheepcount-1);
 };
 }
// remove the eaten sheep, repeating until a pass removes nothing
_removed = 1;
while (_removed!=0) {
_ooo = new anywheresoftware.b4a.objects.PanelWrapper();
_views = mostCurrent._activity;
_removed = 0;
for (int _ii = 0; _ii < _views.getSize(); _ii++) {
_ooo.setObject((android.view.ViewGroup)(_views.Get(_ii)));
_id = BA.ObjectToLongNumber(_ooo.getTag());
if (mostCurrent._havov.contains("<"+BA.NumberToString(_id)+">")) { 
_ooo.RemoveView();
_removed = 1;
 };
 }
 }
;
 };
// count the sheep standing on goals
_o = new anywheresoftware.b4a.objects.PanelWrapper();
_views = mostCurrent._activity;
_co = 0;
for (int _ii = 0; _ii < _views.getSize(); _ii++) {
_o.setObject((android.view.ViewGroup)(_views.Get(_ii)));
_id = BA.ObjectToLongNumber(_o.getTag());
_karty = (int) (_id/(double)8);
_kartx = (int) (_id-_karty*8);
if (_karta[_kartx][_karty]==6 && _kartagoals[_kartx][_karty]==1) { 
_co = (int) (_co+1);
 };
 }
// A win needs every remaining sheep on a goal and at least as many sheep as goals. For example, 3
// goals with 3 sheep all on goals give co = 3 = _sheepcount, so _the_goal runs.
if (_co==_sheepcount && _sheepcount>=_gs) { 
_the_goal();
 };
// The level is lost once fewer sheep remain than there are goals. Play then returns to the level
// list.
if (_sheepcount<_gs) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Too many sheeps has eaten","Game Over",mostCurrent.activityBA);
mostCurrent._activity.RemoveAllViews();
_startgame();
 };
 };
return "";
}
}
