/*
 * Contract for adding and removing page-selection listeners during document editing. It also nests
 * two callback interfaces: one told when the editing mode is entered or exited, the other told
 * when the page selection changes. Each callback receives the f controller involved.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.f;

public abstract interface DocumentEditingObserver
{
  public abstract void addOnDocumentEditingPageSelectionChangeListener(@NonNull DocumentEditingObserver.OnDocumentEditingPageSelectionChangeListener paramListener);

  public abstract void removeOnDocumentEditingPageSelectionChangeListener(@NonNull DocumentEditingObserver.OnDocumentEditingPageSelectionChangeListener paramListener);

  public static abstract interface OnDocumentEditingModeChangeListener
  {
    public abstract void onEnterDocumentEditingMode(@NonNull f paramController);

    public abstract void onExitDocumentEditingMode(@NonNull f paramController);
  }

  public static abstract interface OnDocumentEditingPageSelectionChangeListener
  {
    public abstract void onDocumentEditingPageSelectionChanged(@NonNull f paramController);
  }
}
