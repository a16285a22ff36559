/*
 * Subclasses androidx FileProvider and adds no behaviour, so it works exactly as FileProvider
 * does.
 */
package com.cysanix.isg.predictor.utils

import androidx.core.content.FileProvider

class F1PlayFileProvider : FileProvider()
