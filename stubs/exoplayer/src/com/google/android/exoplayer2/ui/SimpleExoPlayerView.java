// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class SimpleExoPlayerView extends FrameLayout {
  private SimpleExoPlayer player;
  private boolean useController = true;

  public SimpleExoPlayerView(Context context) { super(context); }
  public SimpleExoPlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

  public SimpleExoPlayer getPlayer() { return player; }
  public void setPlayer(SimpleExoPlayer player) { this.player = player; }
  public boolean getUseController() { return useController; }
  public void setUseController(boolean useController) { this.useController = useController; }
}
