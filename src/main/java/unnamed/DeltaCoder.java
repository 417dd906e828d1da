package unnamed;

/**
 * State for a delta coder: the distance back to the byte that is added, and a 256-byte ring
 * buffer of earlier bytes indexed by position.
 */
public abstract class DeltaCoder {
    protected final int distance;
    protected final byte[] history = new byte[256];
    protected int position = 0;

    protected DeltaCoder(int distance) {
        this.distance = distance;
    }
}
