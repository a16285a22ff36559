package app.questions.slides;

import app.predictor.AppExecutors;

/**
 * Sets the members of ListQuestionFragment that the fragment component hands it.
 */
public final class ListQuestionInjector {
  private ListQuestionInjector() {
  }

  public static void injectAppExecutors(ListQuestionFragment instance, AppExecutors value) {
    instance.executors = value;
  }
}
