/*
 * Base for a pending image load bound to a target: the constructor stores the request, memory and
 * network policies, error resource or drawable, key and tag, and holds the target only weakly.
 * Subclasses receive the outcome through b with a bitmap and source, or c with an exception.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class a_2<T> {
  final Picasso a;
  final s_2 b;
  final WeakReference<T> c;
  final boolean d;
  final int e;
  final int f;
  final int g;
  final Drawable h;
  final String i;
  final Object j;

  boolean k;
  boolean l;

  a_2(Picasso picasso, T target, s_2 request, int memoryPolicy, int networkPolicy,
      int errorResId, Drawable errorDrawable, String key, Object tag, boolean noFade) {
    this.a = picasso;
    this.b = request;
    // The target goes into an a_3 weak reference registered on picasso.k, so once the target is
    // collected the reference lands in that queue carrying this object.
    this.c = target == null ? null : new a_3<T>(this, target, picasso.k);
    this.e = memoryPolicy;
    this.f = networkPolicy;
    this.d = noFade;
    this.g = errorResId;
    this.h = errorDrawable;
    this.i = key;
    // With no tag given, the object itself becomes the tag, so j is never null.
    this.j = (tag != null ? tag : this);
  }

  void a() {
    l = true;
  }

  String d() {
    return i;
  }

  int e() {
    return e;
  }

  int f() {
    return f;
  }

  Picasso g() {
    return a;
  }

  Picasso.f_2 h() {
    return b.t;
  }

  s_2 i() {
    return b;
  }

  Object j() {
    return j;
  }

  T k() {
    // Returns null both when no target was given and when it has been collected.
    return c == null ? null : c.get();
  }

  boolean l() {
    return l;
  }

  boolean m() {
    return k;
  }

  abstract void b(Bitmap result, Picasso.e_2 from);

  abstract void c(Exception e);

  static class a_3<M> extends WeakReference<M> {
    /**
     * Back-reference that lets whoever drains the queue find the object that owned the collected
     * target.
     */
    final a_2 a;

    a_3(a_2 action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.a = action;
    }
  }
}
