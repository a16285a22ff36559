/*
 * Lists three screen transition kinds; the enum itself holds no behaviour.
 */
package app.predictor

enum class ScreenTransition {
    ENTER_FROM_RIGHT, ENTER_FROM_LEFT, FADE_IN
}
