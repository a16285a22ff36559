package app.network

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.MediaType.Companion.toMediaType

/**
 * Built once from JsonConfig and shared, so every service parses with the same settings.
 */
val jsonConverterFactory = createJsonConverter(JsonConfig)

@OptIn(ExperimentalSerializationApi::class)
fun createJsonConverter(parser: ze.a_2) =
        parser.asConverterFactory("application/json".toMediaType())
