/*
 * Helpers that test the status of one or more possibly null resources, and map a resource's data
 * while keeping its status and error.
 */
@file:JvmName("ResourceKt")

package com.cysanix.network.core.resource

fun Resource<out Any?>?.isNullOrLoading(): Boolean {
    return this == null || isLoading
}

fun resourcesAllStatus(
    resourceStatus: ResourceStatus,
    vararg resources: Resource<out Any?>?
): Boolean {
    // A null entry never matches. With no resources, all gives true, so
    // resourcesAllStatus(SUCCESS) is true while resourcesHaveAtLeastOneStatus(SUCCESS) is false.
    return resources.all {
        it?.status == resourceStatus
    }
}

fun resourcesHaveAtLeastOneStatus(
    resourceStatus: ResourceStatus,
    vararg resources: Resource<out Any?>?
): Boolean {
    return resources.any {
        it?.status == resourceStatus
    }
}

/**
 * operation runs for every status, including loading and error where data may be null, so it must
 * accept null.
 */
fun <FROM, TO> Resource<out FROM>.transformData(operation: (FROM?) -> TO) : Resource<TO> {
    return Resource(
        status = status,
        data = operation(data),
        error = error
    )
}
