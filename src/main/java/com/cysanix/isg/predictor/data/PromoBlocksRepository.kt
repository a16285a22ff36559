/*
 * Gets the campaign content items for one tag in the current locale's language, and first asks for
 * an auth token to send along.
 */
package com.cysanix.isg.predictor.data

import com.cysanix.bridge.promoblocks.core.data.model.CampaignContentItem

import auth.AuthRepository

import campaigns.CampaignsDataSource

import io.reactivex.Single

import locale.LocaleProvider

class PromoBlocksRepository(
  private val campaignsDataSource: CampaignsDataSource,
  private val authRepository: AuthRepository
) {
  /**
   * The tag is sent as a one-element array, so "x" becomes tagRefs ["x"], and the campaigns
   * request still runs when no token is available.
   */
  fun getCampaigns(tag: String): Single<List<CampaignContentItem>> {
    return authRepository.getAuthToken()
      // A failed token request falls back to no token
      .t { null }
      .k { tokens ->
        campaignsDataSource.getCampaigns(
          tagRefs = arrayOf(tag),
          language = LocaleProvider.instance.getLocale().language,
          authToken = tokens
        )
      }
  }
}
