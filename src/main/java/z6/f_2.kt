package z6

/** The failure of a download whose file the server doesn't have (HTTP 404). */
typealias f_2 = java.io.FileNotFoundException
