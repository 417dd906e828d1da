/*
 * Adapts a MessageFramerStream to the MessageSink interface by turning most operations into
 * callbacks passed to a serializing wrapper around the caller's listener. The constructor chains
 * the listener into a SerializingListener and then a QueuedListener, and installs that last one as
 * the stream's listener. Requesting messages, writing a frame, flushing and closing each run their
 * action on the first next() of their callback, and every next() then returns
 * framerSink.pollStream(). Setting the inbound size limit and the trailers acts on the stream at
 * once, without the queue.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class MessageFramerAdapter implements MessageSink
{
  private final MessageFramerStream stream;
  private final MessageFramerStream.FramerListener serializingListener;
  private final QueuedListener framerSink;

  interface FramerSinkRef extends QueuedListener.TransportExecutor
  {
  };

  MessageFramerAdapter(final MessageFramerStream.FramerListener listener, final FramerSinkRef sink, final MessageFramerStream stream)
  {
    Preconditions.checkNotNull(listener, "listener");

    serializingListener = new SerializingListener(listener);
    framerSink = new QueuedListener(serializingListener, sink);
    // The stream reports to framerSink, the queued wrapper, and not straight to the caller's
    // listener.
    stream.setListener(framerSink);
    this.stream = stream;
  }

  @Override
  public void e(final int maxInboundSize)
  {
    stream.setMaxInboundSize(maxInboundSize);
  }

  @Override
  public void d(final int numMessages)
  {
    serializingListener.onMessageAvailable(new RunnableCallback(new Runnable()
    {
      @Override
      public void run()
      {
        // A request that arrives after the stream has closed is dropped without error.
        if (stream.isClosed()) {
          return;
        }
        try {
          stream.requestMessages(numMessages);
        } catch (final Throwable t) {
          // The error goes to framerSink and the stream is closed, so later queued requests stop
          // at the isClosed check.
          framerSink.onError(t);
          stream.close();
        }
      }
    }));
  }

  @Override
  public void n(final Frame frame)
  {
    serializingListener.onMessageAvailable(new ClosingRunnable(new Runnable()
    {
      @Override
      public void run()
      {
        try {
          stream.writeFrame(frame);
        } catch (final Throwable t) {
          framerSink.onError(t);
          stream.close();
        }
      }
    }, new Closeable()
    {
      @Override
      public void close()
      {
        // Closing this callback closes the frame it carries.
        frame.close();
      }
    }));
  }

  @Override
  public void s()
  {
    serializingListener.onMessageAvailable(new RunnableCallback(new Runnable()
    {
      @Override
      public void run()
      {
        stream.flush();
      }
    }));
  }

  @Override
  public void close()
  {
    // Pending data is flushed directly in this call, while the close itself is queued like the
    // other operations.
    stream.flushPending();
    serializingListener.onMessageAvailable(new RunnableCallback(new Runnable()
    {
      @Override
      public void run()
      {
        stream.close();
      }
    }));
  }

  @Override
  public void m(io.grpc.v trailers)
  {
    stream.setTrailers(trailers);
  }

  private class ClosingRunnable extends RunnableCallback implements Closeable
  {
    private final Closeable closeable;

    public ClosingRunnable(final Runnable runnable, final Closeable closeable)
    {
      super(runnable);

      this.closeable = closeable;
    }

    @Override
    public void close() throws IOException
    {
      closeable.close();
    }
  }

  private class RunnableCallback implements StreamListener.ProducerStream
  {
    private final Runnable runnable;
    private boolean ran = false;

    private RunnableCallback(final Runnable runnable)
    {
      this.runnable = runnable;
    }

    private void runOnce()
    {
      // ran is set only after run returns, so a later next() never repeats a completed action,
      // while an exception from run leaves ran false.
      if (!ran) {
        runnable.run();
        ran = true;
      }
    }

    @Override
    public InputStream next()
    {
      runOnce();
      // Every next(), including the first, returns framerSink.pollStream() once the action has
      // run.
      return framerSink.pollStream();
    }
  }
}
