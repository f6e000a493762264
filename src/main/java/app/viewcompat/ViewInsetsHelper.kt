package app.viewcompat

/** The view-side helper that InsetsControllerHelper's impls are built with: AndroidX's keyboard controller over the view. */
typealias ViewInsetsHelper = androidx.core.view.SoftwareKeyboardControllerCompat
