package ads

/** The course screen's banner for new users, one for the process. */
class DetailNewUserAd : DetailAd() {
    companion object {
        @JvmField
        var instance: DetailNewUserAd? = null
    }
}
