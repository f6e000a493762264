package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.args.DialogArgs

/** The feedback screen's photo dialog: gallery, camera, delete or cancel for the photo that args names. */
class FeedbackDialog(context: Context, @JvmField val args: DialogArgs) : AlertDialog(context)
