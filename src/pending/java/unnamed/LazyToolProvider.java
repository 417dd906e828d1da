/*
 * Builds each tool on its first request and returns that same instance afterwards. Every tool
 * receives the single listener passed to the constructor, which may be null. Each of the nine
 * getters checks only its own field, so a tool that is never requested is never built.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LazyToolProvider {

  private InkTool inkTool;
  private HighlightTool highlightTool;
  private ColorValueAnimator eraserTool;
  private ShapeTool shapeTool;
  private EraserTool freeTextTool;
  private FreeTextTool imageTool;
  private ImageTool textTool;
  private NoteTool noteTool;
  private LinkTool linkTool;

  /**
   * Shared by every tool this provider creates and fixed after construction; null is allowed.
   */
  private ToolEventListener listener;

  public LazyToolProvider(@Nullable ToolEventListener listener) {
    this.listener = listener;
  }

  @NonNull
  public InkTool getInkTool() {
    // A null field means the tool has not been built yet; fields are never reset, so later calls
    // return the first instance.
    if (inkTool == null) {
      inkTool = new InkTool(listener);
    }
    return inkTool;
  }

  @NonNull
  public HighlightTool getHighlightTool() {
    if (highlightTool == null) {
      highlightTool = new HighlightTool(listener);
    }
    return highlightTool;
  }

  @NonNull
  public ColorValueAnimator getEraserTool() {
    if (eraserTool == null) {
      eraserTool = new ColorValueAnimator(listener);
    }
    return eraserTool;
  }

  @NonNull
  public ShapeTool getShapeTool() {
    if (shapeTool == null) {
      shapeTool = new ShapeTool(listener);
    }
    return shapeTool;
  }

  @NonNull
  public EraserTool getFreeTextTool() {
    if (freeTextTool == null) {
      freeTextTool = new EraserTool(listener);
    }
    return freeTextTool;
  }

  @NonNull
  public FreeTextTool getImageTool() {
    if (imageTool == null) {
      imageTool = new FreeTextTool(listener);
    }
    return imageTool;
  }

  @NonNull
  public ImageTool getTextTool() {
    if (textTool == null) {
      textTool = new ImageTool(listener);
    }
    return textTool;
  }

  @NonNull
  public NoteTool getNoteTool() {
    if (noteTool == null) {
      noteTool = new NoteTool(listener);
    }
    return noteTool;
  }

  @NonNull
  public LinkTool getLinkTool() {
    if (linkTool == null) {
      linkTool = new LinkTool(listener);
    }
    return linkTool;
  }

  /**
   * Callback the tools receive; the event passed to it may be null.
   */
  public interface ToolEventListener {
    void onToolEvent(@Nullable ToolEvent event);
  }
}
