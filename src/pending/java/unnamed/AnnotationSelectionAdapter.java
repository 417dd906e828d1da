/*
 * Selection listener whose preparation hook accepts every annotation it is offered.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.d;

public class AnnotationSelectionAdapter implements AnnotationManager.AnnotationSelectionListener
{

	@Override
	public boolean onPrepareAnnotationSelection( @NonNull d controller, @NonNull Annotation annotation, boolean longPress )
	{
		// Returning true lets the selection go ahead whatever the annotation or press type.
		return true;
	}

	@Override
	public void onAnnotationSelected( @NonNull Annotation annotation, boolean longPress )
	{
		throw null;
	}
}
