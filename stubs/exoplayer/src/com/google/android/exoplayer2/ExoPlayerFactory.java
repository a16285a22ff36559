// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
  private ExoPlayerFactory() {}

  public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
    return new SimpleExoPlayer();
  }

  public static SimpleExoPlayer newSimpleInstance(RenderersFactory renderersFactory, TrackSelector trackSelector) {
    return new SimpleExoPlayer();
  }
}
