package converter

/** Retrofit's Gson converter, under the CMS module's name (its models are plain classes read by reflection). */
typealias JsonConverterFactory = retrofit2.converter.gson.GsonConverterFactory
