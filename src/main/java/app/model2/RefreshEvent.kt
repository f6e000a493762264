package app.model2

/**
 * Posted when the shown data has changed and screens should reload it.
 */
class RefreshEvent
