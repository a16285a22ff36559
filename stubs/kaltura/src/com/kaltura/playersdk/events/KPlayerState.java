// Stand-in for the legacy Kaltura player SDK (com.kaltura.playersdk, a web-based player; not served
// here): only the members the app calls. It loads nothing; it reports the player states.
package com.kaltura.playersdk.events;

public enum KPlayerState { UNKNOWN, LOADED, READY, PLAYING, PAUSED, SEEKING, SEEKED, ENDED }
