// Stand-in for PRDownloader (not served by any registry): the state of a download; `l` is the shortened name some app files use for the same type.
package com.downloader

enum class Status {
    QUEUED,
    RUNNING,
    COMPLETED,
    CANCELLED,
    FAILED,

    /** No download with that id is known. */
    UNKNOWN
}

typealias l = Status
