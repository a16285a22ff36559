package predictor.data

import com.cysanix.fs.predictor.data.network.model.ElratecMetaDataModel
import com.cysanix.fs.predictor.data.network.model.PredictorConfig
import io.reactivex.Single

/** The graph's name for the game's settings source: the current season and competition. */
interface PredictorSettings {
    fun getCurrentConfig(): Single<PredictorConfig>
    fun getMetadata(): Single<ElratecMetaDataModel>
}
