/*
 * Describes a document that also exposes its descriptor, client and state. It adds controls for
 * the sync delay, annotation syncing, connectivity and listening to server changes, plus listener
 * registration.
 */
package unnamed;

import androidx.annotation.NonNull;

import io.reactivex.i;

public interface InstantDocumentSource extends Document
{

	@NonNull
	InstantDocumentDescriptor getInstantDocumentDescriptor();

	@NonNull
	InstantClient getInstantClient();

	@NonNull
	InstantDocumentState getDocumentState();

	void setDelayForSyncingLocalChanges( long milliseconds );

	/**
	 * Returns an i of SyncProgress values for the requested annotation sync.
	 */
	@NonNull
	i<SyncProgress> syncAnnotationsAsync();

	void notifyConnectivityChanged( boolean shouldConnect );

	void addInstantDocumentListener( @NonNull InstantDocumentListener listener );

	/**
	 * Counterpart of addInstantDocumentListener, used to detach a listener registered there.
	 */
	void removeInstantDocumentListener( @NonNull InstantDocumentListener listener );

	void setListenToServerChanges( boolean listenServerChanges );
}
