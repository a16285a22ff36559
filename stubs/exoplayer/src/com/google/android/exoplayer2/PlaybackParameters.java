// Stand-in for ExoPlayer 2.4 (com.google.android.exoplayer:exoplayer, not served here): only the
// members the app calls. Nothing is fetched or decoded.
package com.google.android.exoplayer2;

public final class PlaybackParameters {}
