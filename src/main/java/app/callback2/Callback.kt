/*
 * Marker interface extending BaseCallback that declares no members of its own.
 */
package app.callback2

interface Callback : BaseCallback
