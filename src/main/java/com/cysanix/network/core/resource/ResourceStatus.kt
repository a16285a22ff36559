/*
 * Marks a resource load as still running, succeeded or failed.
 */
package com.cysanix.network.core.resource

enum class ResourceStatus {
    LOADING,
    SUCCESS,
    ERROR
}
