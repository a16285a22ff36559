/*
 * Wraps a single BarModel that Gson reads from the JSON "data" key.
 */
package com.cysanix.fs.bar.core.network.model

class BarResponse(
  val data: BarModel
)
