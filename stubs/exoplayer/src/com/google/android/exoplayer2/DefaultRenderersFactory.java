// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.drm.DrmSessionManager;

public class DefaultRenderersFactory implements RenderersFactory {
  private final DrmSessionManager<?> drmSessionManager;

  public DefaultRenderersFactory(Context context, DrmSessionManager<?> drmSessionManager) {
    this.drmSessionManager = drmSessionManager;
  }

  public DrmSessionManager<?> getDrmSessionManager() { return drmSessionManager; }
}
