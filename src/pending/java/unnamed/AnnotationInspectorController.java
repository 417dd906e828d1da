package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.R;
import com.pspdfkit.internal.th;
import com.pspdfkit.internal.vl;
import com.pspdfkit.ui.inspector.PropertyInspector;
import com.pspdfkit.ui.inspector.j;
import com.pspdfkit.ui.inspector.l;
import com.pspdfkit.ui.special_mode.controller.b;

import java.util.List;

/**
 * Shows the inspector only while a special mode controller is bound. Editing-mode changes refresh
 * it, and leaving the mode dismisses it.
 */
public class AnnotationInspectorController extends BaseInspectorController implements AnnotationInspectorBinding
{

	@Nullable
	private b specialModeController;

	@Nullable
	private vl inspectorHelper;

	private AnnotationManager.AnnotationEditingModeListener editingModeListener = new AnnotationManager.AnnotationEditingModeListener()
	{
		@Override
		public void onEnterAnnotationEditingMode( @NonNull b specialModeController )
		{
			// On entering the mode we don't show the inspector automatically
		}

		@Override
		public void onChangeAnnotationEditingMode( @NonNull b specialModeController )
		{
			// When there is an annotation selected, we update the inspector
			updateInspector();
		}

		@Override
		public void onExitAnnotationEditingMode( @NonNull b specialModeController )
		{
			// On exiting the mode we dismiss the inspector, if any
			dismissInspector();
		}
	};

	public AnnotationInspectorController( @NonNull Context context, @NonNull j controllerConfiguration )
	{
		super( context, controllerConfiguration );
		// Touching outside the inspector cancels it.
		getPropertyInspector().setId( R.id.pspdf__annotation_editing_inspector );
		getPropertyInspector().setCancelOnTouchOutside( true );
	}

	@Override
	protected boolean isInspectorAvailable()
	{
		// Returns true only between bindController and unbindController.
		return specialModeController != null;
	}

	private void updateInspector()
	{
		// We only need to update the inspector if there is a special mode controller and the inspector is visible at the moment
		if ( !isInspectorVisible() || specialModeController == null || specialModeController.getCurrentlySelectedAnnotation() == null || inspectorHelper == null )
		{
			dismissInspector();
			return;
		}

		// Clear the inspector before adding the controllers for the selected annotation
		getPropertyInspector().w();

		List<l> controllers = inspectorHelper.b( specialModeController.getCurrentlySelectedAnnotation() );
		// A selection with no inspector controllers gets no empty inspector.
		if ( controllers.isEmpty() )
		{
			dismissInspector();
			return;
		}

		// Add the controllers and set the title for the annotation type
		getPropertyInspector().x( controllers, false );
		getPropertyInspector().setTitle( th.a( specialModeController.getCurrentlySelectedAnnotation().getType() ) );
	}

	@Override
	public void onPreparePropertyInspector( @NonNull PropertyInspector propertyInspector )
	{
		super.onPreparePropertyInspector( propertyInspector );
		updateInspector();
	}

	@Override
	public void unbindController()
	{
		// The listener is removed before the reference is dropped, so no callbacks reach an
		// unbound controller.
		if ( specialModeController != null )
		{
			specialModeController.getAnnotationManager().removeOnAnnotationEditingModeChangeListener( editingModeListener );
			specialModeController.unbindAnnotationInspectorController();
			specialModeController = null;
		}

		// Dismisses even when nothing was bound.
		dismissInspector();
	}

	@Override
	public void bindController( @NonNull b specialModeController )
	{
		// Keep track of a strong reference of the currently used special mode controller and attach an editing mode listener
		unbindController();
		this.specialModeController = specialModeController;
		inspectorHelper = new vl( specialModeController );
		specialModeController.bindAnnotationInspectorController( this );
		specialModeController.getAnnotationManager().addOnAnnotationEditingModeChangeListener( editingModeListener );

		// Update the inspector
		updateInspector();

		// And show it
		showInspector();
	}

	@Override
	public boolean hasInspectorForSelection()
	{
		// The null checks short-circuit, so c() is never called without a helper and a selection.
		return inspectorHelper != null && specialModeController != null && specialModeController.getCurrentlySelectedAnnotation() != null &&
				inspectorHelper.c( specialModeController.getCurrentlySelectedAnnotation() );
	}
}
