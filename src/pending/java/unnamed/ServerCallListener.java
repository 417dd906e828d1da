/*
 * Server-call callbacks: completion with a delivery outcome and trailers, or close with trailers.
 */
package unnamed;

public interface ServerCallListener extends MessageProducer {
  void onCompleted(io.grpc.c1 call, DeliveryOutcome deliveryOutcome, io.grpc.s0 trailers);
  void onClose(io.grpc.s0 trailers);

  enum DeliveryOutcome {
    PROCESSED,
    REFUSED,
    DROPPED
  }
}
