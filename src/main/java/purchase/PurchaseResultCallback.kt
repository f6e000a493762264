package purchase

/** The remove-ads purchase's callback (ClickDispatcher3 23), app.click.TaskDispatcher under this name. */
typealias PurchaseResultCallback = app.click.TaskDispatcher
