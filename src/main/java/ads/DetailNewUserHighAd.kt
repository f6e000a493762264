package ads

/** The course screen's banner for new users of high priority, one for the process. */
class DetailNewUserHighAd : DetailAd() {
    companion object {
        @JvmField
        var instance: DetailNewUserHighAd? = null
    }
}
