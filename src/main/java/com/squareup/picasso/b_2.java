package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import streams.ByteSource;
import streams.Streams;

class b_2 extends u_2 {
  // length of "file:///android_asset/"
  private static final int d =
      (ContentResolver.SCHEME_FILE + ":///android_asset/").length();
  private AssetManager c;
  private final Context a;
  private final Object b = new Object();

  b_2(Context context) {
    this.a = context;
  }

  static String j(s_2 request) {
    return request.d.toString().substring(d);
  }

  @Override public boolean c(s_2 data) {
    Uri uri = data.d;
    // Requires the file scheme and android_asset as the first path segment; an empty path is
    // rejected before get(0).
    return (ContentResolver.SCHEME_FILE.equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override public u_2.a_2 f(s_2 data, int networkPolicy) throws IOException {
    // The AssetManager is fetched once, lazily, under lock b.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }
    ByteSource source = Streams.source(c.open(j(data)));
    return new u_2.a_2(source, Picasso.e_2.DISK);
  }
}
