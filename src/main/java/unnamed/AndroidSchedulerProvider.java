/*
 * Hands out RxJava schedulers: io and computation come from SchedulerProvider, and the main-thread
 * scheduler comes from RxAndroid's AndroidSchedulers.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AndroidSchedulerProvider {

    public Scheduler ioScheduler() { return SchedulerProvider.io(); }

    public Scheduler computationScheduler() { return SchedulerProvider.computation(); }

    public Scheduler mainThreadScheduler() { return AndroidSchedulers.mainThread(); }

}
