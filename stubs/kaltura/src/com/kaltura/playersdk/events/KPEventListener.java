// Stand-in for the legacy Kaltura player SDK (com.kaltura.playersdk, a web-based player; not served
// here): only the members the app calls. It loads nothing; it reports the player states.
package com.kaltura.playersdk.events;

import com.kaltura.playersdk.PlayerViewController;
import com.kaltura.playersdk.types.KPError;

public interface KPEventListener {
  void onKPlayerStateChanged(PlayerViewController playerViewController, KPlayerState state);
  void onKPlayerError(PlayerViewController playerViewController, KPError error);
  void onKPlayerPlayheadUpdate(PlayerViewController playerViewController, float currentTime);
  void onKPlayerFullScreenToggeled(PlayerViewController playerViewController, boolean isFullscreen);
}
