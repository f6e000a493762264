package handlers

/** Handles the connections of the file downloads. */
class ConnectionHandler
