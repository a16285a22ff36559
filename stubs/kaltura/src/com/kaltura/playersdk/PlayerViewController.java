// Stand-in for the legacy Kaltura player SDK (com.kaltura.playersdk, a web-based player; not served
// here): only the members the app calls. It loads nothing; it reports the player states.
package com.kaltura.playersdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.kaltura.playersdk.events.KPEventListener;
import com.kaltura.playersdk.events.KPlayerState;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes the configuration (entry id, session keys) and reports LOADED and READY once it has one;
 * its media control reports PLAYING and PAUSED.
 */
public class PlayerViewController extends FrameLayout {
  /** Play and pause of the loaded entry. */
  public class MediaControl {
    public void play() { report(KPlayerState.PLAYING); }
    public void pause() { report(KPlayerState.PAUSED); }
  }

  private final CopyOnWriteArrayList<KPEventListener> listeners = new CopyOnWriteArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private KPPlayerConfig config;
  private Activity activity;
  private MediaControl mediaControl;
  private KPlayerState state = KPlayerState.UNKNOWN;
  private double currentPlaybackTime;

  public PlayerViewController(Context context) { super(context); }
  public PlayerViewController(Context context, AttributeSet attrs) { super(context, attrs); }

  public void loadPlayerIntoActivity(Activity activity) { this.activity = activity; }

  public void initWithConfiguration(KPPlayerConfig configuration) {
    this.config = configuration;
    this.mediaControl = new MediaControl();
    handler.post(() -> { report(KPlayerState.LOADED); report(KPlayerState.READY); });
  }

  public void addEventListener(KPEventListener listener) { listeners.add(listener); }

  private void report(KPlayerState newState) {
    state = newState;
    for (KPEventListener l : listeners) l.onKPlayerStateChanged(this, newState);
  }

  public MediaControl getMediaControl() { return mediaControl; }
  public KPPlayerConfig getConfig() { return config; }
  public Activity getActivity() { return activity; }
  public KPlayerState getState() { return state; }
  public double getCurrentPlaybackTime() { return currentPlaybackTime; }
  public double getDurationSec() { return 0; }
}
