/*
 * Subclasses supply map; the other methods reuse it for nullable lists and Resource wrappers,
 * copying status and error as they are.
 */
package com.cysanix.network.core.utils

import com.cysanix.network.core.resource.Resource

abstract class Mapper<FROM, TO> {
    abstract fun map(item: FROM): TO

    fun mapList(list: List<FROM>?): List<TO> {
        // A null list gives an empty list rather than null.
        return list?.map { map(it) } ?: emptyList()
    }

    fun mapResourceItem(resource: Resource<FROM>): Resource<TO> = Resource(
        status = resource.status,
        data = resource.data?.let { map(it) },
        error = resource.error
    )

    fun mapResourceList(resource: Resource<List<FROM>>): Resource<List<TO>> = Resource(
        status = resource.status,
        data = mapList(resource.data),
        error = resource.error
    )
}
