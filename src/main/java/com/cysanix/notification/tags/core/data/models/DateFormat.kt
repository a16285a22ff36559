package com.cysanix.notification.tags.core.data.models

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The date as SessionHelper stores it and reads it back (same pattern, default zone), e.g.
 * 2024-05-01T10:00:00.000Z.
 */
fun Date.format(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).format(this)
