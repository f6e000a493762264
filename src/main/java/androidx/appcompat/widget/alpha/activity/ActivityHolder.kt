package androidx.appcompat.widget.alpha.activity

class ActivityHolder(@JvmField val activity: FeedbackActivity)

/** The photo grid's add cell: the photo dialog for a new photo. */
fun ActivityHolder.onAddPhoto() = FeedbackActivity.showFeedbackDialog(activity, false, -1)

/** A photo of the grid: the photo dialog for that photo (replace or delete). */
fun ActivityHolder.onPhotoClick(position: Int) = FeedbackActivity.showFeedbackDialog(activity, true, position)

/** A photo's remove icon: the photo leaves the list. */
fun ActivityHolder.onRemovePhoto(position: Int) {
    if (position < activity.photoUris.size) {
        activity.photoUris.removeAt(position)
        activity.photoAdapter.notifyDataSetChanged()
        activity.updateSubmitState()
    }
}
