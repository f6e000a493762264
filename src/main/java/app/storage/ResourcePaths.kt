package app.storage

import android.content.Context
import app.audio.TipItem
import app.util.AppDataHelper
import java.io.File

/** Where the recorded audio of spoken texts lies. */
object ResourcePaths {
    @JvmStatic
    fun getBaseDir(context: Context, item: TipItem): File = File(AppDataHelper.getAudioDataDir(context))
}
