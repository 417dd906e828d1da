/*
 * Nests one callback type that receives an asynchronous result, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface AsyncCallbacks
{
	interface Callback
	{
		void onResult( @Nullable AsyncResult result );
	}
}
