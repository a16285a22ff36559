/*
 * Builds an AssociatedId of type onesignalId; JvmName fixes the Java class name.
 */
@file:JvmName("AssociatedIdKt")

package com.cysanix.notification.tags.core.data.models

fun oneSignalAssociatedId(id: String): AssociatedId = AssociatedId(
    type = "onesignalId",
    value = id
)
