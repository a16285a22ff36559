// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * The state constants and listener callbacks match the library. The library's interface also
 * declares getPlaybackState, which exists here only on SimpleExoPlayer.
 */
public interface ExoPlayer {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  interface EventListener {
    void onTimelineChanged(Timeline timeline, Object manifest);
    void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
    void onLoadingChanged(boolean isLoading);
    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    void onPlayerError(ExoPlaybackException error);
    void onPositionDiscontinuity();
    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);
  }

  void addListener(EventListener listener);
  void removeListener(EventListener listener);
  void prepare(MediaSource mediaSource);
  void setPlayWhenReady(boolean playWhenReady);
  boolean getPlayWhenReady();
  void seekTo(long positionMs);
  long getCurrentPosition();
  long getDuration();
  void stop();
  void release();
}
