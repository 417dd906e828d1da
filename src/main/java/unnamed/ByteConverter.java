package unnamed;

/**
 * Converts a block of bytes in place and returns how many bytes it consumed.
 */
public interface ByteConverter {
    int convert(byte[] data, int codeStart, int codeSize);
}
