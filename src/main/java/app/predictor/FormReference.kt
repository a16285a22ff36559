/*
 * A navigation event that carries a single form identifier string.
 */
package app.predictor

class FormReference(val formId: String) : NavigationEvent()
