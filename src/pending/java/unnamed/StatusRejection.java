/*
 * One-shot outcome that ends a server call with a non-OK status. It reports the status and reason
 * as attributes, and when started it notifies each tracer of the status before completing the
 * listener with a new io.grpc.s0.
 */
package unnamed;

import com.google.common.base.Preconditions;

import io.grpc.l;

public final class StatusRejection extends BaseOutcome
{
  private final io.grpc.c1 status;
  private final ServerCallListener.DeliveryOutcome reason;

  private final l[] tracers;

  private boolean started;

  public StatusRejection(final io.grpc.c1 status, final l[] tracers)
  {
    // Defaults the reason to PROCESSED.
    this(status, ServerCallListener.DeliveryOutcome.PROCESSED, tracers);
  }

  public StatusRejection(final io.grpc.c1 status, final ServerCallListener.DeliveryOutcome reason, final l[] tracers)
  {
    // An OK status is rejected at construction.
    Preconditions.checkArgument(!status.p(), "error must not be OK");
    this.status = status;
    this.reason = reason;
    this.tracers = tracers;
  }

  @Override
  public void k(final AttributeSink sink)
  {
    sink.put("error", status);
    sink.put("progress", reason);
  }

  @Override
  public void o(final ServerCallListener listener)
  {
    // A second o() call fails this state check, so tracers and the listener are notified at most
    // once.
    Preconditions.checkState(!started, "already started");
    started = true;
    for (final l tracer : tracers) {
      tracer.i(status);
    }

    listener.onCompleted(status, reason, new io.grpc.s0());
  }
}
