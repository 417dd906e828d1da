/*
 * Serves as a transport whose every new stream is a StatusRejection built from the stored error,
 * the stored outcome and the caller's tracers; asking for a log id throws.
 */
package unnamed;

import com.google.common.base.Preconditions;

import io.grpc.d;
import io.grpc.l;

class FailingClientTransport implements StreamTransport
{
    final io.grpc.c1 error;

    private final ServerCallListener.DeliveryOutcome outcome;

    FailingClientTransport( final io.grpc.c1 error , final ServerCallListener.DeliveryOutcome outcome ) {
        // Throws IllegalArgumentException when error.p() is true.
        Preconditions.checkArgument( !error.p() , "error must not be OK" );
        this.error = error;
        this.outcome = outcome;
    }

    @Override
    public io.grpc.h0 getLogId() {
        throw new UnsupportedOperationException( "Not a real transport" );
    }

    @Override
    public OutboundStream newStream( final io.grpc.t0<?, ?> descriptor , final io.grpc.s0 metadata , final d options , final l[] tracers ) {
        return new StatusRejection( this.error , this.outcome , tracers );
    }
}
