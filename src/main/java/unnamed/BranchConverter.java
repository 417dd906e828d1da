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
    // Last index where a full 4-byte word fits. Fewer than 4 trailing bytes are left for the next
    // call.
    int m3 = (codeStart + codeSize - 4);
    int i;
    for (i = codeStart; i <= m3; i += 4)
      if ( (data[i] & 252) == 72 && (data[i + 3] & 3) == 1) {
        // Only words matching both bit patterns have their offset field rewritten.
        int m1 = (data[i] & 3) << 24 | (data[i + 1] & 255) << 16 | (data[i + 2] & 255) << 8 | data[i + 3] & 252;
        // Encoding adds the stream position, and decoding subtracts it.
        int m2 = this.encoding ? (m1 + i + this.ipOffset - codeStart) : (m1 - (i + this.ipOffset - codeStart));
        data[i] = (byte)(0x48 | m2 >>> 24 & 3);
        data[i + 1] = (byte)(m2 >>> 16);
        data[i + 2] = (byte)(m2 >>> 8);
        data[i + 3] = (byte)((data[i + 3] & 3) | m2);
      }
    // Returns the bytes consumed. ipOffset advances by that amount, so positions stay continuous
    // across calls.
    int m2 = i - codeStart;
    this.ipOffset += m2;
    return m2;
  }
}
