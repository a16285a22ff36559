// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource implements DashChunkSource {
  public static final class Factory implements DashChunkSource.Factory {
    public Factory(DataSource.Factory dataSourceFactory) {}
  }
}
