package app.dialog

/** The share sheet that ExpandableBottomSheetDialog and its SheetStateCallback work on. */
typealias ExpandableDialog = ExpandableBottomSheetDialog
