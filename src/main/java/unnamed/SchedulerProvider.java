package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Static access to the shared RxJava io and computation schedulers.
 */
public final class SchedulerProvider {

    private SchedulerProvider() {
    }

    public static Scheduler io() { return Schedulers.io(); }

    public static Scheduler computation() { return Schedulers.computation(); }
}
