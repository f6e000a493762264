package app.dispatch

import android.content.Context
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.view.View
import com.google.common.base.Preconditions as Checks
import collect.ConfigSnapshot
import collect.EmptyFrozenMap
import com.google.common.collect.ImmutableCollection as FrozenCollection
import com.google.common.collect.ImmutableList as FrozenList
import com.google.common.collect.ImmutableMap as FrozenMap
import com.google.android.gms.internal.play_billing.zzby
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import core.OnApplyInsetsListener
import androidx.core.view.WindowInsetsCompat
import decoding.DecodedItem
import dispatch.LoadablePeriod
import encoding.SessionJson
import events.EventSource
import extractor.DefaultExtractors
import extractor.Extractor
import functions.MapFunction
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.UUID
import logging.AppLog
import media.AdState
import media.BundleableItem
import media.Format
import media.MediaEntry
import media.Rating
import media.StarRating
import media.TrackGroup
import metadata.FrameDecoder
import output.TextSink
import com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
import sessions.SessionEvent
import settings.SettingsProvider
import timing.TimedSample
import transform.Mapper
import util.BundleLists
import util.Consumer

class LogHelper : CodecUtil.ScoreProvider<Any?>, Mapper<Any?, Any?>, Consumer<Any?>, EventSource.Dispatcher,
    DefaultExtractors.ExtensionLoader.ConstructorSupplier, OnApplyInsetsListener,
    SuccessContinuation<Any?, Void?>, FrameDecoder.FramePredicate, ComponentFactory<Any?>, MapFunction<Any?, Any?>,
    SettingsProvider.Listener, VersionExtractor<Context>, BundleableItem.Creator<BundleableItem> {

    companion object {
        @JvmStatic fun combine(a: Int, b: Int, c: Int): Int = zzby.zzw(a) + b + c
        @JvmStatic fun scaleAndOffset(a: Int, b: Int, c: Int, d: Int): Int = (a * b) / c + d
        @JvmStatic fun hashScaled(a: Int, b: Int, s: String): Int = (s.hashCode() + a) * b
        @JvmStatic fun concatInt(a: Int, b: String): String = StringBuilder(b).append(a).toString()
        @JvmStatic fun concat3(a: String, b: androidx.fragment.app.Fragment, c: String): String = "$a" + b + c
        @JvmStatic fun concatAndFormat(a: String, b: String, c: String): String = "$a" + b
        @JvmStatic fun appendAll(a: String, b: String, c: String): StringBuilder = StringBuilder(a).append(b).append(c)
        @JvmStatic fun putRgbColor(r: Int, g: Int, b: Int, map: java.util.HashMap<String, Int>, key: String) { map[key] = android.graphics.Color.rgb(r, g, b) }
        @JvmStatic fun logError(tag: String, sb: StringBuilder, t: Throwable) { sb.append(t.message); AppLog.report(tag, sb.toString()) }
        @JvmStatic fun appendAndSend(sb: StringBuilder, a: String, b: String, c: TextSink) { sb.append(a); sb.append(b); c.write(sb.toString()) }
    }

    // CodecUtil.ScoreProvider
    override fun getScore(codecInfo: Any?): Int = if ((codecInfo as CodecInfo).name.startsWith("OMX.google")) 1 else 0

    // Consumer
    override fun accept(holder: Any?) {
        (holder as LoadablePeriod.ReleasableHolder).releasable.release()
    }

    // Mapper, MapFunction
    override fun apply(input: Any?): Any? = when (kind) {
        1 -> {
            val event = input as SessionEvent
            SessionJson.ENCODER.encode(event).toByteArray(Charset.forName("UTF-8"))
        }
        17 -> input as DecodedItem
        else -> {
            val time = (input as TimedSample).timeUs
            // -9223372036854775807L marks an unset time
            if (time == -9223372036854775807L) 0L else time
        }
    }

    // EventSource.Dispatcher
    override fun applyUserUpdate(userMetadata: EventSource.Handler, userDB: EventSource) {
        userMetadata.handle(userDB)
    }

    // ComponentFactory
    override fun create(target: ComponentContainer): Any? =
        if (kind == 12) FirebaseSessionsRegistrar.d(target)
        else AbtRegistrar.a(target)

    // DefaultExtractors.ExtensionLoader.ConstructorSupplier
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun createFlacExtractorConstructor(): Constructor<*>? {
        val isAvailable = true == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)
        return if (isAvailable)
            Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType)
        else null
    }

    // FrameDecoder.FramePredicate
    override fun evaluate(version: Int, first: Int, second: Int, third: Int, fourth: Int): Boolean = false

    // SuccessContinuation
    override fun then(request: Any?): Task<Void?> {
        request as com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse
        return Tasks.forResult(null)
    }

    // VersionExtractor
    override fun extract(context: Context): String {
        return when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature("android.hardware.type.watch") -> "watch"
            context.packageManager.hasSystemFeature("android.hardware.type.automotive") -> "auto"
            Build.VERSION.SDK_INT >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded") -> "embedded"
            else -> ""
        }
    }

    // BundleableItem.Creator
    @Suppress("UNCHECKED_CAST")
    override fun fromBundle(bundle: Bundle): BundleableItem {
        when (kind) {
            23 -> {
                val time = bundle.getLong(AdState.AdGroup.KEY_TIME)
                val count = bundle.getInt(AdState.AdGroup.KEY_COUNT)
                val originalCount = bundle.getInt(AdState.AdGroup.KEY_ORIGINAL_COUNT)
                val uris = bundle.getParcelableArrayList<Uri>(AdState.AdGroup.KEY_URIS)
                val states = bundle.getIntArray(AdState.AdGroup.KEY_STATES)
                val durations = bundle.getLongArray(AdState.AdGroup.KEY_DURATIONS)
                val resumeOffset = bundle.getLong(AdState.AdGroup.KEY_RESUME_OFFSET)
                val serverSideInserted = bundle.getBoolean(AdState.AdGroup.KEY_SERVER_SIDE_INSERTED)
                return AdState.AdGroup(
                    time, count, originalCount,
                    states ?: IntArray(0),
                    uris?.toTypedArray() ?: arrayOf(),
                    durations ?: LongArray(0),
                    resumeOffset, serverSideInserted
                )
            }
            25 -> {
                val uuidString = bundle.getString(MediaEntry.DrmConfig.KEY_SCHEME_UUID)
                val uuid = UUID.fromString(uuidString!!)
                val licenseUri = bundle.getParcelable<Uri>(MediaEntry.DrmConfig.KEY_LICENSE_URI)
                val empty: BaseBundle = Bundle.EMPTY
                val headersBundle: BaseBundle = bundle.getBundle(MediaEntry.DrmConfig.KEY_REQUEST_HEADERS) ?: empty
                val headers: FrozenMap<String, String>
                if (headersBundle === empty) {
                    headers = EmptyFrozenMap.INSTANCE as FrozenMap<String, String>
                } else {
                    val map = HashMap<String, String>()
                    if (headersBundle !== empty) {
                        for (key in headersBundle.keySet()) {
                            val value = headersBundle.getString(key)
                            if (value != null) {
                                map[key] = value
                            }
                        }
                    }
                    headers = FrozenMap.copyOf(map)
                }
                val multiSession = bundle.getBoolean(MediaEntry.DrmConfig.KEY_MULTI_SESSION, false)
                val playClearContent = bundle.getBoolean(MediaEntry.DrmConfig.KEY_PLAY_CLEAR_CONTENT, false)
                val forceDefaultLicenseUri = bundle.getBoolean(MediaEntry.DrmConfig.KEY_FORCE_DEFAULT_LICENSE_URI, false)
                val emptyTypes = ArrayList<Int>()
                val trackTypeList = bundle.getIntegerArrayList(MediaEntry.DrmConfig.KEY_FORCED_TRACK_TYPES)
                val trackTypes = FrozenList.copyOf(trackTypeList ?: emptyTypes)
                val keySetId = bundle.getByteArray(MediaEntry.DrmConfig.KEY_KEY_SET_ID)
                val builder = MediaEntry.DrmConfig.Builder(0)
                builder.schemeUuid = uuid
                builder.requestHeaders = EmptyFrozenMap.INSTANCE as FrozenMap<String, String>
                builder.forcedTrackTypes = ConfigSnapshot.EMPTY as FrozenList<Int>
                builder.licenseUri = licenseUri
                builder.requestHeaders = FrozenMap.copyOf(headers)
                builder.multiSession = multiSession
                builder.forceDefaultLicenseUri = forceDefaultLicenseUri
                builder.playClearContent = playClearContent
                builder.forcedTrackTypes = FrozenList.copyOf(trackTypes)
                builder.keySetId = if (keySetId != null) Arrays.copyOf(keySetId, keySetId.size) else null
                return MediaEntry.DrmConfig(builder)
            }
            26 -> {
                val uri = bundle.getParcelable<Uri>(MediaEntry.SubtitleConfig.KEY_URI)!!
                val mimeType = bundle.getString(MediaEntry.SubtitleConfig.KEY_MIME_TYPE)
                val language = bundle.getString(MediaEntry.SubtitleConfig.KEY_LANGUAGE)
                val selectionFlags = bundle.getInt(MediaEntry.SubtitleConfig.KEY_SELECTION_FLAGS, 0)
                val roleFlags = bundle.getInt(MediaEntry.SubtitleConfig.KEY_ROLE_FLAGS, 0)
                val label = bundle.getString(MediaEntry.SubtitleConfig.KEY_LABEL)
                val id = bundle.getString(MediaEntry.SubtitleConfig.KEY_ID)
                val builder = MediaEntry.SubtitleConfig.Builder()
                builder.uri = uri
                builder.mimeType = mimeType
                builder.language = language
                builder.selectionFlags = selectionFlags
                builder.roleFlags = roleFlags
                builder.label = label
                builder.id = id
                return MediaEntry.SubtitleConfig(builder)
            }
            27 -> {
                Checks.checkArgument(bundle.getInt(Rating.KEY_RATING_TYPE, -1) == 2)
                val maxStars = bundle.getInt(StarRating.KEY_MAX_STARS, 5)
                val starRating = bundle.getFloat(StarRating.KEY_STAR_RATING, -1.0f)
                return if (starRating == -1.0f) StarRating(maxStars) else StarRating(maxStars, starRating)
            }
            else -> {
                val formatBundles = bundle.getParcelableArrayList<Bundle>(TrackGroup.KEY_FORMATS)
                val formats: FrozenCollection<Format>
                if (formatBundles == null) {
                    formats = ConfigSnapshot.EMPTY as FrozenCollection<Format>
                } else {
                    formats = BundleLists.fromBundleList(Format.FROM_BUNDLE, formatBundles)
                }
                val id = bundle.getString(TrackGroup.KEY_ID, "")
                return TrackGroup(id, formats.toArray(arrayOf<Format>()))
            }
        }
    }

    // OnApplyInsetsListener
    override fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val c2 = insets.getInsets(143)
        view.setPadding(c2.left, 0, c2.right, c2.bottom)
        return insets
    }

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }
}
