// Stand-in for the runtime library's MediaPlayerWrapper (not in any registry): written from what main.java calls.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** Plays one sound file on an android.media.MediaPlayer. */
public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	/** Releases the player of an earlier Initialize, once its sound ends, so no new load leaks one. */
	public void Initialize() {
		MediaPlayer old = getObject();
		if (old != null && old.isPlaying())
			old.setOnCompletionListener(MediaPlayer::release);
		else if (old != null)
			old.release();
		setObject(new MediaPlayer());
	}

	public void Load(String dir, String fileName) throws java.io.IOException {
		MediaPlayer player = getObject();
		if (dir.equals(Common.File.getDirAssets())) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else
			player.setDataSource(new java.io.File(dir, fileName).toString());
		player.prepare();
	}

	public void Play() {
		getObject().start();
	}

	public void Pause() {
		getObject().pause();
	}

	public boolean IsPlaying() {
		return getObject().isPlaying();
	}

	public void setPosition(int ms) {
		getObject().seekTo(ms);
	}
}
