// Stand-in for the Fast Android Networking library's request priority: the value this app passes.
package com.androidnetworking.common

/**
 * Only HIGH here; the library also has LOW, MEDIUM and IMMEDIATE.
 */
enum class Priority { HIGH }
