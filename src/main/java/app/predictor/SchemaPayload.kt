/*
 * Pairs a schema string with its data map, the way AnalyticsTracker sends them.
 */
package app.predictor

class SchemaPayload(val schema: String, val data: Map<String, Any>)
