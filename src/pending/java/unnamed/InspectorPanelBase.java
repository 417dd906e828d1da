/*
 * Adapts the inspector base class g to interface c, using o() as the visibility test so
 * isInspectorVisible and the toggling a() agree on the state.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.inspector.g;
import com.pspdfkit.ui.inspector.j;
import com.pspdfkit.ui.special_mode.controller.c;

abstract class InspectorPanelBase
    extends g
    implements c
{
  public InspectorPanelBase( @NonNull Context paramContext, @NonNull j paramController )
  {
    super( paramContext, paramController );
  }

  public boolean isInspectorVisible()
  {
    return o();
  }

  // Hides the inspector when it is visible, otherwise shows it.
  @Override
  public void a( final boolean paramAnimate )
  {
    if ( o() )
    {
      m( paramAnimate );
    }
    else
    {
      r( paramAnimate );
      // Only the show branch records the show_annotation_inspector event, and it does so after r()
      // has been called.
      com.pspdfkit.internal.e0.c().a( "show_annotation_inspector" ).a();
    }
  }
}
