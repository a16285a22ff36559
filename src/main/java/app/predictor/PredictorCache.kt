package app.predictor

import common.LocalStorage

/** The graph's name for the local answer cache (see PredictorLocalStore). */
interface PredictorCache : LocalStorage
