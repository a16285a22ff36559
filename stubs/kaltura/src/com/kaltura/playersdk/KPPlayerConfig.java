// Stand-in for the legacy Kaltura player SDK (com.kaltura.playersdk, a web-based player; not served
// here): only the members the app calls. It loads nothing; it reports the player states.
package com.kaltura.playersdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class KPPlayerConfig {
  private final String serverURL;
  private final String uiConfId;
  private final String partnerId;
  private String entryId;
  private final Map<String, String> configs = new LinkedHashMap<>();

  public KPPlayerConfig(String serverURL, String uiConfId, String partnerId) {
    this.serverURL = serverURL;
    this.uiConfId = uiConfId;
    this.partnerId = partnerId;
  }

  public KPPlayerConfig setEntryId(String entryId) { this.entryId = entryId; return this; }
  /** The entry set (stand-in only; named apart from the app's own entryId). */
  public String getConfiguredEntryId() { return entryId; }
  public KPPlayerConfig addConfig(String key, String value) { configs.put(key, value); return this; }
  public String getConfigValue(String key) { return configs.get(key); }
  public String getServerURL() { return serverURL; }
  public String getUiConfId() { return uiConfId; }
  public String getPartnerId() { return partnerId; }
}
