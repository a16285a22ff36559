package app.util

/** The same log as logging.Logger, under the package the auth code imports. */
typealias Logger = logging.Logger
