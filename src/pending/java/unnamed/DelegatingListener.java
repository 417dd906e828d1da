/*
 * Forwards onItem, onIndex, onError and onFlag unchanged to the listener from delegate(), which
 * subclasses supply and which is looked up again on every callback.
 */
package unnamed;

abstract class DelegatingListener implements MessageFramerStream.FramerListener {
  protected abstract MessageFramerStream.FramerListener delegate();

  @Override
  public void onItem(ItemStream.ProducerStream item) {
    delegate().onItem(item);
  }

  @Override
  public void onIndex(int message) {
    delegate().onIndex(message);
  }

  @Override
  public void onError(Throwable t) {
    delegate().onError(t);
  }

  @Override
  public void onFlag(boolean hasFlag) {
    delegate().onFlag(hasFlag);
  }
}
