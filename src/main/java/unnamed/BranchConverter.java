/*
 * Rewrites selected 32-bit words in a byte buffer four bytes at a time. When encoding it adds the
 * running position to a 26-bit offset field, and when decoding it subtracts it. ipOffset carries
 * that position across calls, so chunks must be passed in order.
 */
package unnamed;

public final class BranchConverter implements ByteConverter {
  private final boolean encoding;
  private int ipOffset;

  public BranchConverter(boolean encoding, int initialProcessedCode) {
    this.encoding = encoding;
    this.ipOffset = initialProcessedCode;
  }

  @Override
  public int convert(byte[] data, int codeStart, int codeSize) {
    int end = (codeStart + codeSize - 4);
    int i;
    for (i = codeStart; i <= end; i += 4)
      if ( (data[i] & 252) == 72 && (data[i + 3] & 3) == 1) {
        int offset = (data[i] & 3) << 24 | (data[i + 1] & 255) << 16 | (data[i + 2] & 255) << 8 | data[i + 3] & 252;
        int converted = this.encoding ? (offset + i + this.ipOffset - codeStart) : (offset - (i + this.ipOffset - codeStart));
        data[i] = (byte)(0x48 | converted >>> 24 & 3);
        data[i + 1] = (byte)(converted >>> 16);
        data[i + 2] = (byte)(converted >>> 8);
        data[i + 3] = (byte)((data[i + 3] & 3) | converted);
      }
    // Only whole words count as consumed. For example, codeStart 0 and codeSize 10 give end 6, the
    // loop stops at i=8, and the call returns 8, leaving two trailing bytes for the caller.
    int consumed = i - codeStart;
    this.ipOffset += consumed;
    return consumed;
  }
}
