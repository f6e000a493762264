package androidx.appcompat.widget.alpha.activity

/** The photo grid's link to its screen: the add cell and a photo open the photo dialog, the remove icon drops it. */
class ActivityHolder(@JvmField val activity: FeedbackActivity) {
    fun onAddPhoto() = FeedbackActivity.showFeedbackDialog(activity, false, -1)

    fun onPhotoClick(position: Int) = FeedbackActivity.showFeedbackDialog(activity, true, position)

    fun onRemovePhoto(position: Int) {
        if (position < activity.photoUris.size) {
            activity.photoUris.removeAt(position)
            activity.photoAdapter.notifyDataSetChanged()
            activity.updateSubmitState()
        }
    }
}
