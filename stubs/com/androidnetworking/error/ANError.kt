// Stand-in for the Fast Android Networking library's request error.
package com.androidnetworking.error

/**
 * Only a message here; the library's ANError also exposes code, body and detail.
 */
class ANError(message: String?) : Exception(message)
