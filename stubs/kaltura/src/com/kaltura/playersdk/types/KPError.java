// Stand-in for the legacy Kaltura player SDK (com.kaltura.playersdk, a web-based player; not served
// here): only the members the app calls. It loads nothing; it reports the player states.
package com.kaltura.playersdk.types;

public class KPError {
  private final String errorMsg;

  public KPError(String errorMsg) { this.errorMsg = errorMsg; }

  public String getErrorMsg() { return errorMsg; }
}
