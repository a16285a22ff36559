// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.os.Build;

public final class Util {
  private Util() {}

  public static String getUserAgent(Context context, String applicationName) {
    return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.4.4";
  }
}
