/*
 * Player, icon and path are static state guarded by the class lock. playAudio and
 * stopCurrentAudioPlaying are synchronized, and each player callback checks that its player is
 * still the current one before acting, so a late callback from a replaced player only releases
 * that player.
 */
package com.belnerel.dingdong.client.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.common.core.util.LogUtil;

/**
 * Plays one voice clip at a time (a URL or a local path) and animates the clip's status icon while
 * it plays: an AnimationDrawable icon runs its frames, any other icon blinks. Playing a clip stops
 * the one before; tapping the icon's clip again while it plays stops it.
 */
public class AudioUtil {

	private static final String TAG = "AudioUtil";

	private static MediaPlayer mediaPlayer;
	private static ImageView currentIcon;
	private static String currentPath;

	public static synchronized void playAudio(String path, ImageView statusIcon) {
		// Computed before stopping, because stopping clears currentPath and currentIcon; the same
		// path on the same icon while a player exists is a second tap, which only stops.
		boolean sameClip = mediaPlayer != null && path != null && path.equals(currentPath)
				&& statusIcon == currentIcon;
		stopCurrentAudioPlaying();
		// A null path just stops whatever was playing.
		if (sameClip || path == null) {
			return;
		}
		final MediaPlayer player = new MediaPlayer();
		// Set before prepareAsync so the listeners below can tell this player is the current one.
		mediaPlayer = player;
		currentPath = path;
		currentIcon = statusIcon;
		try {
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			player.setDataSource(path);
			player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					synchronized (AudioUtil.class) {
						// Starts only if no newer clip replaced this one while it was preparing.
						if (mp == mediaPlayer) {
							mp.start();
						}
					}
				}
			});
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopIfCurrent(mp);
				}
			});
			player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					LogUtil.e(TAG, "play error " + what + "/" + extra);
					stopIfCurrent(mp);
					// Returning true marks the error handled, so MediaPlayer does not also call
					// the completion listener.
					return true;
				}
			});
			// The icon starts animating as preparing begins, before any sound is heard.
			startAnimation(statusIcon);
			player.prepareAsync();
		} catch (Exception e) {
			LogUtil.e(TAG, "cannot play " + path, e);
			// Releases the player and clears the state set above, so a clip that cannot start
			// leaves nothing current.
			stopCurrentAudioPlaying();
		}
	}

	public static synchronized void stopCurrentAudioPlaying() {
		if (mediaPlayer != null) {
			MediaPlayer player = mediaPlayer;
			// Cleared first so callbacks from this player no longer see it as current.
			mediaPlayer = null;
			try {
				if (player.isPlaying()) {
					player.stop();
				}
			} catch (IllegalStateException e) {
				// not prepared yet
			}
			// Released whether or not it was playing.
			player.release();
		}
		// Runs even when no player exists, so a leftover icon animation is cleared too.
		stopAnimation(currentIcon);
		currentIcon = null;
		currentPath = null;
	}

	private static synchronized void stopIfCurrent(MediaPlayer mp) {
		if (mp == mediaPlayer) {
			stopCurrentAudioPlaying();
		} else {
			// A player that is no longer current is only released; the newer clip's state and icon
			// are left alone.
			mp.release();
		}
	}

	private static void startAnimation(ImageView icon) {
		if (icon == null) {
			return;
		}
		Drawable d = icon.getDrawable();
		// A frame animation runs its own frames; any other drawable gets the blink below.
		if (d instanceof AnimationDrawable) {
			((AnimationDrawable) d).start();
		} else {
			// Fades between full and 30% opacity over 500 ms, reversing indefinitely until
			// clearAnimation.
			AlphaAnimation blink = new AlphaAnimation(1f, 0.3f);
			blink.setDuration(500);
			blink.setRepeatMode(Animation.REVERSE);
			blink.setRepeatCount(Animation.INFINITE);
			icon.startAnimation(blink);
		}
	}

	private static void stopAnimation(ImageView icon) {
		if (icon == null) {
			return;
		}
		Drawable d = icon.getDrawable();
		if (d instanceof AnimationDrawable) {
			AnimationDrawable anim = (AnimationDrawable) d;
			anim.stop();
			// Shows frame 0 again so the icon rests on its first frame.
			anim.selectDrawable(0);
		}
		icon.clearAnimation();
	}
}
