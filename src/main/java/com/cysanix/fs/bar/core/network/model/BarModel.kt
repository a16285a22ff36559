/*
 * Holds a bar's banner image address and its type as Gson reads them from JSON, where the "banner"
 * key fills bannerUrl.
 */
package com.cysanix.fs.bar.core.network.model

import com.google.gson.annotations.SerializedName

data class BarModel(
  @SerializedName("banner")
  val bannerUrl: String,
  val type: Type
) {
  /**
   * Each constant is read from the JSON string of the same name.
   */
  enum class Type {
    @SerializedName("PREDICTOR")
    PREDICTOR,
    @SerializedName("POLLS")
    POLLS,
    @SerializedName("TICKETS")
    TICKETS,
    @SerializedName("MOTM")
    MOTM,
    @SerializedName("ACCOUNT")
    ACCOUNT,
    @SerializedName("STORE")
    STORE
  }
}
