/*
 * Sends one delete request for a stored set of backend event ids through the injected EventsApi,
 * at NORMAL priority. Instances are built with create(ids), which fills the serialized idsToDelete
 * field. They need setDependencies before call(). Failures that are IOException or ApiException
 * are rerun.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.EventsApi;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import java.io.IOException;
import java.util.Objects;

public class DeleteBackendEventsOperation extends Operation {

    /**
     * Passed to deleteEvents as a single string without being parsed here. It is the only field
     * used by equals and hashCode.
     */
    private String idsToDelete;
        private transient EventsApi backendEventsApi;

        private static final String TAG = "DeleteBackendEventsOperation";

        @SuppressWarnings("UnusedDeclaration")
        public DeleteBackendEventsOperation() {
        }

        @Override
        public void call() throws Exception {
            // Without the API the operation logs and returns without throwing, so
            // shouldReRunOnThrowable is never consulted for this case.
            if (backendEventsApi == null) {
                Ln.e(TAG, "Dependencies not set for DeleteBackendEventsOperation");
                return;
            }
            // Blocks through MiscUtils.getResult until the delete task finishes.
            MiscUtils.getResult(backendEventsApi.deleteEvents(idsToDelete));
        }

        @Override
        public OperationPriority getPriority() {
            return OperationPriority.NORMAL;
        }

        @Override
        public boolean shouldReRunOnThrowable(Throwable throwable) {
            if(throwable instanceof IOException || throwable instanceof ApiException){
                return true;
            }
            return false;
        }

        /**
         * The no-argument constructor leaves idsToDelete null; this factory is the way the shown
         * code sets it.
         */
        public static DeleteBackendEventsOperation create(String idsToDelete) {
            DeleteBackendEventsOperation deleteOperation = new DeleteBackendEventsOperation();
            deleteOperation.idsToDelete = idsToDelete;
            return deleteOperation;
        }

        public void setDependencies(EventsApi backendEventsApi) {
            this.backendEventsApi = backendEventsApi;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DeleteBackendEventsOperation)) {
                return false;
            }
            DeleteBackendEventsOperation that = (DeleteBackendEventsOperation) o;
            return Objects.equals(idsToDelete, that.idsToDelete);
        }

        @Override
        public int hashCode() {
            return idsToDelete != null ? idsToDelete.hashCode() : 0;
        }
}
