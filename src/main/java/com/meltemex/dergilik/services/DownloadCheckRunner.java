/*
 * Runnable that, when run, starts the monitor of the download check service given to its
 * constructor, on whichever thread runs it.
 */
package com.meltemex.dergilik.services;

public final class DownloadCheckRunner implements Runnable {
    public final DownloadCheckService downloadCheckService;
    public DownloadCheckRunner(DownloadCheckService downloadCheckService) {
        super();
        this.downloadCheckService = downloadCheckService;
    }
    @Override
    public final void run() {
        this.downloadCheckService.startMonitor();
        throw null;
    }
}
