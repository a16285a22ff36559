package com.belralin.icutils.utils.ui

/** The one-shot UI event, under the package the video screens import it from. */
typealias UIEvent<T> = ui.event.UIEvent<T>
