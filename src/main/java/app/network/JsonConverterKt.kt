/*
 * Builds Retrofit converter factories that read and write application/json bodies through a
 * kotlinx Json instance.
 */
package app.network

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType

/**
 * Created once, when this file's top-level properties are first initialized.
 */
val jsonConverterFactory = createJsonConverter(JsonConfig)

@OptIn(ExperimentalSerializationApi::class)
fun createJsonConverter(parser: Json) =
        parser.asConverterFactory("application/json".toMediaType())

@JvmName("createJsonConverterOf")
fun Json.createJsonConverter() = createJsonConverter(this)
