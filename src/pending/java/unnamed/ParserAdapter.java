/*
 * Exposes a PartParser as a DateTimeParser by delegating length estimation and parsing to it.
 */
package unnamed;

class ParserAdapter
    implements DateTimeParser
{
  private final PartParser parser;

  private ParserAdapter(PartParser partParser) {
    this.parser = partParser;
  }

  static DateTimeParser wrap(PartParser partParser) {
    // A parser that already implements DateTimeParserInternal is returned without wrapping, and
    // null fails instanceof and reaches the null check.
    if (partParser instanceof DateTimeParserInternal) {
      return (DateTimeParser) partParser;
    }
    if (partParser == null) {
      return null;
    }

    return new ParserAdapter(partParser);
  }

  @Override
  public int estimateParsedLength() {
    return parser.estimateParsedLength();
  }

  @Override
  public int parseInto(DateTimeParserBucket bucket, CharSequence text, int position) {
    return parser.parseInto(bucket, text.toString(), position);
  }

  PartParser getParser() {
    return parser;
  }

}
