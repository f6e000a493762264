package actions

/** The banner dialog's closing step (SwitchClickListener 24), app.runner.TaskRunner under this name. */
typealias CarouselNavigationAction = app.runner.TaskRunner
