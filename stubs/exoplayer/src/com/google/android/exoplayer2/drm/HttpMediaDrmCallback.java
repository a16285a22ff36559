// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import java.util.HashMap;
import java.util.Map;

/** Keeps the licence URL and the headers the key requests would carry. */
public final class HttpMediaDrmCallback implements MediaDrmCallback {
  private final String defaultUrl;
  private final Map<String, String> keyRequestProperties = new HashMap<>();

  public HttpMediaDrmCallback(String defaultUrl, HttpDataSource.Factory dataSourceFactory) {
    this.defaultUrl = defaultUrl;
  }

  public void setKeyRequestProperty(String name, String value) { keyRequestProperties.put(name, value); }
  public String getDefaultUrl() { return defaultUrl; }
  public Map<String, String> getKeyRequestProperties() { return keyRequestProperties; }
}
