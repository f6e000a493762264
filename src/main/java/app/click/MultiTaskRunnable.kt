package app.click

import android.content.Context
import android.content.res.AssetManager
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.k0_2
import app.ads.AdRequestData
import app.config.ConfigStore
import app.errors.ErrorDispatcher
import app.log.Logger2
import app.request.RequestConfig
import app.tasks.TaskSupplier
import app.utils.StringExtensions
import app.work.TaskExecutor
import app.work.TaskHolder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.storage.o_2
import com.google.firebase.storage.q_2
import com.inmobi.media.A2_2
import com.inmobi.media.Bf
import com.inmobi.media.Pd
import com.inmobi.media.Td
import com.inmobi.media.ec
import com.inmobi.media.v6_2
import com.my.target.X_2
import dispatch.Dispatcher
import player.LottiePlayer
import player.PlayerBase
import java.util.concurrent.Executor

/**
 * The meaning and type of thises, task and context depend on taskType; each branch casts them, so
 * a mismatched argument throws ClassCastException when run.
 */
class MultiTaskRunnable(val thises: Any?, val task: Any?, val context: Any?, val taskType: Int) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                // Entries are sent one after another on the calling thread; a failure is reported
                // and the loop moves on to the next entry.
                val statUrlArr = thises as ArrayList<*>
                val httpClient = HttpClient()
                for (statUrlBean in statUrlArr) {
                    statUrlBean as StatEntry
                    PrefUtils.prepare(statUrlBean)
                    val validUrl = PrefUtils.getValidUrl(statUrlBean.statUrl, statUrlBean.needDecode)
                    val atStatType = statUrlBean.statType
                    val statUrl = statUrlBean.statUrl
                    when (validUrl) {
                        // An entry with no usable URL is never requested; it is reported with code
                        // 9000 instead.
                        null -> {
                            (task as StatCallback).report(0, 9000, "getValidUrl is null for statType=$atStatType, needDecode=${statUrlBean.needDecode}, statUrl=$statUrl")
                        }
                        else -> {
                            val response = httpClient.request((context as Context).applicationContext, validUrl, null, null)
                            val statusCode = response.responseCode
                            // Any status other than 200, redirects included, is reported as a
                            // failure.
                            if (statusCode != 200) {
                                (task as StatCallback).report(0, 9000, "responseCode=$statusCode, statType=$atStatType, needDecode=${statUrlBean.needDecode}, statUrl=$statUrl")
                            }
                        }
                    }
                }
            }
            1 -> {
                val configData = task as AdRequestData
                val bannerId = configData.bannerId
                val clickUrls = configData.clickUrls
                val scale = configData.scale
                val requestType = configData.requestType
                val tag = configData.tag
                val isPrefetch = configData.isPrefetch
                val clickCutDelta = configData.clickCutDelta
                val urlReplacements = configData.urlReplacements
                val transpositionParams = configData.transpositionParams
                val replacePairs = configData.replacePairs
                val eventRegionFix = configData.eventRegionFix
                val placementLocation = thises as String
                val mContext = context as Context
                val params = BannerLoader.buildRequest(placementLocation, bannerId, clickUrls, tag, isPrefetch, clickCutDelta, urlReplacements, transpositionParams, replacePairs, eventRegionFix, scale, requestType, false, mContext)
                BannerLoader.send(mContext, params)
            }

            2 -> {
                val vbAdEngine = thises as X_2
                val vbAdEngineListener = vbAdEngine.d
                if (vbAdEngineListener != null) {
                    vbAdEngineListener.h(task as AdResult, context as AdError2)
                    // The listener is cleared after the first call, so a second run of this branch
                    // does nothing.
                    vbAdEngine.d = null
                }
            }

            3 -> {
                thises as LottiePlayer
                val selectedFilePath = task as String
                var selectedFileContent: String?
                if (selectedFilePath.isNullOrEmpty() || StringExtensions.indexOf(selectedFilePath, "file:///android_asset/", 0, false, 6) < 0) {
                    selectedFileContent = thises.readFileContent(selectedFilePath)
                } else {
                    // Strip everything up to and including the asset URL prefix (22 chars)
                    val realPath = selectedFilePath.substring(StringExtensions.indexOf(selectedFilePath, "file:///android_asset/", 0, false, 6) + 22)
                    val assets = context as AssetManager?
                    selectedFileContent = synchronized(thises) {
                        try {
                            if (PlayerBase.DEFAULT_ENABLED) {
                                k0_2.u(assets, realPath)
                            } else {
                                k0_2.t(assets, realPath)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    }
                }
                // currentPath is set to the file content, not the path, and the listener receives
                // it as its second argument.
                thises.currentPath = selectedFileContent

                // Null content is never cached, but empty content from a failed asset read is.
                if (selectedFileContent != null) {
                    try {
                        // The cache key is the full requested path with the prefix kept, so both
                        // branches share one key format.
                        LottiePlayer.cache.put(selectedFilePath, selectedFileContent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (null != thises.listener)
                    thises.listener!!.onLoaded(selectedFilePath, thises.currentPath)
            }

            4 -> {
                val storageController = thises as q_2
                val storageControllerR = storageController.e
                storageControllerR.c(task, context as o_2.a_2)
            }

            5 -> {
                Logger2.log(thises as String, task as String, context as String)
            }

            6 -> {
                thises as A2_2
                val itemViewRenderer = thises
                val nativeAdContainer = task as ViewGroup
                val contentView = context as Bf
                A2_2.a(itemViewRenderer, nativeAdContainer, contentView)
            }

            7 -> {
                thises as String
                val itemViewRenderer = task as Map<*, *>
                val nativeAdContainer = context as Td
                Pd.c(thises, itemViewRenderer, nativeAdContainer)
            }

            8 -> {
                val vbAdPayload = thises as ec
                val vbAdPublisher = task as v6_2
                val mContext = context as String
                v6_2.a(vbAdPayload, vbAdPublisher, mContext)
            }

            9 -> {
                val mListUpdateListener = thises as TaskExecutor
                val mLoadState = task as Runnable
                val mRefreshLoadState = context as TaskHolder
                // The actual work is handed to the executor, so it runs later, possibly on another
                // thread.
                val r = ListUpdateRunnable(21, mLoadState, mRefreshLoadState)
                mListUpdateListener.executor.execute(r)
            }

            10 -> {
                val accountStore = thises as ConfigStore
                val body = (task as RequestConfig.ConfigBuilder).build()
                val service = accountStore.service
                service.send(body, context as Dispatcher.ConfigListener)
            }

            11 -> {
                val accountStore = thises as TaskSupplier<out Task<*>>
                val body = task as Executor
                val service = context as TaskCompletionSource<*>
                try {
                    // Failures thrown by call() itself fail the completion source; failures of the
                    // returned task are handled by the registered listener.
                    accountStore.call().i(body, CacheHolder(service, 22))
                } catch (ex: Exception) {
                    service.setException(ex)
                }
            }

            else -> {
                val accountStore = thises as ErrorDispatcher.ErrorEvent
                val body = task as ErrorDispatcher
                val service = context as Exception
                // Any taskType not matched above is treated as an error dispatch.
                body.dispatchError(accountStore.code, accountStore.detail, service)
            }
        }
    }
}
