package app.questions.slides;

import app.predictor.AppExecutors;

/**
 * Sets the members of SinglePredictionFragment that the fragment component hands it.
 */
public final class SinglePredictionInjector {
  private SinglePredictionInjector() {
  }

  public static void injectAppExecutors(SinglePredictionFragment instance, AppExecutors value) {
    instance.executors = value;
  }
}
