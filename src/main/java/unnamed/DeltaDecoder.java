package unnamed;

public class DeltaDecoder extends DeltaCoder
{
  public DeltaDecoder(int distance)
  {
    super(distance);
  }

  /**
   * Decodes the data in place, adding to each byte an earlier byte kept in the history ring buffer.
   *
   * @param data the array of data to decode (in place)
   * @param off  The offset into the data to decode.
   * @param len  The amount of data to decode.
   */
  public void process(byte[] data, int off ,int len)
  {
    int end = len + off;
    for (int i=off;i<end;i++)
    {
      // Masking with 0xff keeps indices in 0..255 even as position goes negative, e.g. -1 & 0xff =
      // 255.
      data[i] = (byte)(data[i]+history[(distance + position) & 0xff]);
      history[position&0xff] = data[i];
      position--;
    }
  }
}
