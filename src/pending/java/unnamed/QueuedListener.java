/*
 * Wraps a FramerListener. Messages drained from a producer are kept in a local queue for
 * pollStream rather than passed on. Byte counts, errors and readiness changes are forwarded to the
 * wrapped listener as tasks handed to the executor.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

final class QueuedListener implements MessageFramerStream.FramerListener {
    private final MessageFramerStream.FramerListener listener;
    private final TransportExecutor transportExecutor;
    private final Queue<InputStream> queue = new ArrayDeque<>();

    public QueuedListener(MessageFramerStream.FramerListener listener, TransportExecutor executor) {
        this.listener = Preconditions.checkNotNull(listener, "listener");
        this.transportExecutor = Preconditions.checkNotNull(executor, "transportExecutor");
    }

    @Override
    public void onMessageAvailable(MessageProducer.ProducerStream producer) {
        InputStream message;
        // Drains until next() returns null; the messages only reach a consumer through pollStream.
        while ((message = producer.next()) != null) {
            queue.add(message);
        }
    }

    @Override
    public void onBytesRead(final int numBytes) {
        // numBytes is final so the task can capture it; whether the call is synchronous depends on
        // the executor.
        transportExecutor.execute(new Runnable() {
            @Override
            public void run(){
                listener.onBytesRead(numBytes);
            }
        });
    }

    @Override
    public void onError(final Throwable t) {
        transportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onError(t);
            }
        });
    }

    @Override
    public void onReady(final boolean enabled) {
        transportExecutor.execute(new Runnable() {
            @Override
            public void run() {
                listener.onReady(enabled);
            }
        });
    }

    public InputStream pollStream() {
        // Queue.poll returns null when the queue is empty.
        return queue.poll();
    }

    /**
     * Takes each forwarded listener call as a Runnable.
     */
    public interface TransportExecutor {
        void execute(Runnable r);
    }
}
