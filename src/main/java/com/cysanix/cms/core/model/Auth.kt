package com.cysanix.cms.core.model

/**
 * @suppress
 *
 * A model to determine whether a request is protected with Openid, and if
 * so, with which roles access is allowed.
 *
 * @param loginRequired Whether the request is protected with Openid
 * @param roles The roles required in order to get access
 **/
class Auth(
    val loginRequired: Boolean = false,
    val roles: Array<String>
)
