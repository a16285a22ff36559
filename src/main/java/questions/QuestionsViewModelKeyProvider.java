package questions;

/**
 * Key of QuestionsViewModel in the view model factory's map: its class name.
 */
public final class QuestionsViewModelKeyProvider {
  public static String getKey() {
    return "com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel";
  }
}
