// Stand-in for androidx.wear.tiles:tiles and tiles' Material3TileService (not served). The tile
// host's entry is onTileRequest; update requests go out as a broadcast naming the tile service.
package androidx.wear.tiles

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.wear.protolayout.TimelineBuilders
import androidx.wear.protolayout.material3.MaterialScope
import androidx.wear.tiles.proto.RequestProto
import kotlinx.coroutines.runBlocking

abstract class TileService : Service() {
    /**
     * Binding gives null here, whereas the library's TileService returns its tile-provider binder
     * when the tile host binds with its action.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_REQUEST_UPDATE = "androidx.wear.tiles.action.REQUEST_UPDATE"

        fun getUpdater(context: Context): TileUpdater = TileUpdater(context)
    }
}

class TileUpdater(private val context: Context) {
    fun requestUpdate(tileService: Class<out TileService>) {
        context.sendBroadcast(
            Intent(TileService.ACTION_REQUEST_UPDATE)
                .putExtra(Intent.EXTRA_COMPONENT_NAME, ComponentName(context, tileService)),
        )
    }
}

abstract class Material3TileService : TileService() {
    abstract suspend fun MaterialScope.tileResponse(requestParams: RequestBuilders.TileRequest): TileBuilders.Tile

    /** What the tile host calls for each tile request. */
    fun onTileRequest(requestParams: RequestBuilders.TileRequest): TileBuilders.Tile =
        runBlocking { MaterialScope().tileResponse(requestParams) }
}

object RequestBuilders {
    class TileRequest private constructor(val tileId: Int) {
        companion object {
            fun fromProto(proto: RequestProto.TileRequest): TileRequest = TileRequest(proto.tileId)
        }
    }
}

object TileBuilders {
    class Tile(val timeline: TimelineBuilders.Timeline?)
}

fun tile(timeline: TimelineBuilders.Timeline? = null): TileBuilders.Tile = TileBuilders.Tile(timeline)
