/*
 * Holds the RxJava io and main-thread schedulers passed to the package-private constructor,
 * exposing both through getters.
 */
package unnamed;

public class SchedulerSet {
    private final io.reactivex.Scheduler ioScheduler;
    private final io.reactivex.Scheduler mainScheduler;

    SchedulerSet(io.reactivex.Scheduler ioScheduler, io.reactivex.Scheduler computation, io.reactivex.Scheduler mainScheduler) {
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    public io.reactivex.Scheduler getIoScheduler() {
        return ioScheduler;
    }

    public io.reactivex.Scheduler getMainScheduler() {
        return mainScheduler;
    }

}
