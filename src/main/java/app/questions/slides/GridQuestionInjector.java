package app.questions.slides;

import app.predictor.AppExecutors;

/**
 * Sets the members of GridQuestionFragment that the fragment component hands it.
 */
public final class GridQuestionInjector {
  private GridQuestionInjector() {
  }

  public static void injectAppExecutors(GridQuestionFragment instance, AppExecutors value) {
    instance.executors = value;
  }
}
