package unnamed;

/**
 * Groups the io and main schedulers so callers take both from one object.
 */
public class SchedulerSet {
    private final io.reactivex.c0 ioScheduler;
    private final io.reactivex.c0 mainScheduler;

    SchedulerSet(io.reactivex.c0 ioScheduler, io.reactivex.c0 computation, io.reactivex.c0 mainScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    public io.reactivex.c0 getIoScheduler() {
        return ioScheduler;
    }

    public io.reactivex.c0 getMainScheduler() {
        return mainScheduler;
    }

}
