package app.ui.settings

import app.predictor.AppStorage
import app.predictor.fragment.PredictorBaseFragment

/**
 * The settings screen the graph injects with the screen navigator. Nothing in the app opens it;
 * the account tab's support page holds the settings actions.
 */
class SettingsDialogFragment : PredictorBaseFragment() {

    lateinit var storage: AppStorage
}
