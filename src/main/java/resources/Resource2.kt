package resources

/** The leagues screen's names for the network library's resource and its status. */
typealias Resource2<T> = com.cysanix.network.core.resource.Resource<T>
typealias ResourceStatus = com.cysanix.network.core.resource.ResourceStatus
