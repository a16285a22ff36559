// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import java.util.HashMap;

public class DefaultDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {
  public interface EventListener {}

  private final MediaDrmCallback callback;

  private DefaultDrmSessionManager(MediaDrmCallback callback) { this.callback = callback; }

  public static DefaultDrmSessionManager<FrameworkMediaCrypto> newWidevineInstance(
      MediaDrmCallback callback, HashMap<String, String> optionalKeyRequestParameters,
      Handler eventHandler, EventListener eventListener) {
    return new DefaultDrmSessionManager<>(callback);
  }

  public MediaDrmCallback getCallback() { return callback; }
}
