package adapter

import app.dispatch.ServiceAdapter

/**
 * The base of an ad source of the mediation; its listener is what the source reports to, and
 * tagSuffix gives the part of a source's name that follows its "@".
 */
abstract class AdMediation {

    interface MediationListener : AdLoader.AdLoadCallback

    companion object {
        @JvmStatic
        fun tagSuffix(id: String?): String = ServiceAdapter.appendEncoded(id, StringBuilder())
    }
}
