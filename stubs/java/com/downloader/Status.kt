// Stand-in for PRDownloader (not served by any registry): the state of a download.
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
