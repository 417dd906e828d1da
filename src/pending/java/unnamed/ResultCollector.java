/*
 * Holds state for subclasses that collect asynchronous results: lists of results and errors, a
 * latch released by one countDown, a start time, a finished flag, and total and completed counts.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public abstract class ResultCollector<T, U extends ResultCollector<T, U>> implements ResultHandler {
    protected final List<T> results = new ThreadSafeList<>();
    protected final List<Throwable> errors = new ThreadSafeList<>();
    protected final CountDownLatch doneLatch = new CountDownLatch(1);
    protected long startTime;
    protected boolean finished;
    protected int totalCount;
    protected int completedCount;
}
