package app.resource

/** The status of a loaded resource, under the package the bridge screens import. */
typealias ResourceStatus = com.cysanix.network.core.resource.ResourceStatus
