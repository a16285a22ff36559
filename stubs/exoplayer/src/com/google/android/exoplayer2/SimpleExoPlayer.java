// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes the media source's URI and reports BUFFERING, then READY (posted), to its listeners.
 * The position is where it was sought to; the duration is unknown (C.TIME_UNSET).
 */
public class SimpleExoPlayer implements ExoPlayer {
  private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
  private final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
  private boolean playWhenReady;
  private int state = STATE_IDLE;
  private long position;
  private float volume = 1f;
  private Uri mediaUri;
  private boolean released;

  /** The URI of the media source this player was prepared with, or null. */
  public Uri getMediaUri() { return mediaUri; }
  public int getPlaybackState() { return state; }
  public boolean isReleased() { return released; }

  @Override public void addListener(EventListener listener) { listeners.add(listener); }
  @Override public void removeListener(EventListener listener) { listeners.remove(listener); }

  @Override public void prepare(MediaSource mediaSource) {
    mediaUri = mediaSource.getUri();
    report(STATE_BUFFERING);
    handler.post(() -> { if (!released) report(STATE_READY); });
  }

  private void report(int newState) {
    state = newState;
    for (EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, state);
  }

  @Override public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) return;
    this.playWhenReady = playWhenReady;
    if (state != STATE_IDLE) report(state);
  }
  @Override public boolean getPlayWhenReady() { return playWhenReady; }
  @Override public void seekTo(long positionMs) { position = positionMs; }
  @Override public long getCurrentPosition() { return position; }
  @Override public long getDuration() { return C.TIME_UNSET; }
  public void setVolume(float volume) { this.volume = volume; }
  public float getVolume() { return volume; }
  @Override public void stop() { if (state != STATE_IDLE) report(STATE_IDLE); }
  @Override public void release() { released = true; listeners.clear(); }
}
