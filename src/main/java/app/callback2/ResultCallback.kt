/*
 * Marker interface that narrows Callback without declaring any members.
 */
package app.callback2

interface ResultCallback : Callback
