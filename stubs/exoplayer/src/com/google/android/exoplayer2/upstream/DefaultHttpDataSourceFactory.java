// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
  private final String userAgent;

  public DefaultHttpDataSourceFactory(String userAgent, TransferListener<? super DataSource> listener,
      int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
    this.userAgent = userAgent;
  }

  public String getUserAgent() { return userAgent; }
}
