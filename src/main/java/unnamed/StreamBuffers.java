package unnamed;

/**
 * Plain holder for two long counters and two byte arrays, all package-visible.
 */
class StreamBuffers
{
  long position;

  long limit;

  byte[] firstBuffer;

  byte[] secondBuffer;
}
