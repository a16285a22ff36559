package app.auth.signup

/**
 * Each part is written unchanged into its own text field by bindDate.
 */
class DateFields(
    val year: String, val month: String, val day: String
)
