package resource

/** The callers' names for the network library's resource (status, data, error). */
typealias Resource<T> = com.cysanix.network.core.resource.Resource<T>
typealias Resource2<T> = com.cysanix.network.core.resource.Resource<T>
typealias ResourceStatus = com.cysanix.network.core.resource.ResourceStatus
