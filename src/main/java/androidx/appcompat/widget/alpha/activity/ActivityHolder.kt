package androidx.appcompat.widget.alpha.activity

class ActivityHolder(@JvmField val activity: FeedbackActivity)
