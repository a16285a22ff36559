package app.questions.slides;

import app.predictor.AppExecutors;

/**
 * Sets the members of MultiPredictionsFragment that the fragment component hands it.
 */
public final class MultiPredictionsInjector {
  private MultiPredictionsInjector() {
  }

  public static void injectAppExecutors(MultiPredictionsFragment instance, AppExecutors value) {
    instance.executors = value;
  }
}
