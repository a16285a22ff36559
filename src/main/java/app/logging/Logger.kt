package app.logging

/** The same log as logging.Logger, under the package the predictor code imports. */
typealias Logger = logging.Logger
