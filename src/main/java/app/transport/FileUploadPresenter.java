/*
 * Starts loading the content behind a URL and keeps a TransportView informed through a chain of
 * Task steps. A null or empty URL fails at once. Otherwise a connector call resolves the URL,
 * ActionDispatcher maps the result to a TransportSource, and TransportStepAction records that
 * source, posting an action to the view for NETWORK. The backend then fetches the URL's text. The
 * closing handle step passes success and failure to callbacks that share the listener, the URL and
 * the recorded source.
 */
package app.transport;

import tasks.Task;
import tasks.ValueHolder;
import mvp.BasePresenter;
import app.ritual5.ActionDispatcher;
import tasks.Continuation;
import app.presenter.feature.DispatchingContinuation;
import app.ritual4.RitualCallTask;
import app.syvalix.SwitchedCallback;
import text.StringUtils;

public final class FileUploadPresenter extends BasePresenter<TransportView> {

    public final UploadPipeline uploadPipeline;

    public FileUploadPresenter(UploadPipeline uploadPipeline) {
        this.uploadPipeline = uploadPipeline;
    }

    public void openLink(String url) {
        // The listener carries this presenter, which lets TransportStepAction post view actions
        // back to it.
        UploadPipeline.UploadListener listener = new SourceListener(this);

        // TransportStepAction.accept fills this holder with the TransportSource, and the same
        // holder is handed to both final callbacks.
        ValueHolder uploadStateSubscribed = new ValueHolder<>();
        UploadPipeline pipeline = uploadPipeline;
        // Its backend is used later in the chain for the text fetch.
        TransportConnector connector = pipeline.pipelineHost;

        (StringUtils.isEmpty(url)
                ? Task.forError(new IllegalArgumentException("File path is null or empty"))
                : Task.call(new RitualCallTask(24, connector, url)))
                .onSuccess((Continuation) completed -> new ActionDispatcher(11).toSource(completed.getResult()))
                .doOnSuccess(new TransportStepAction(0, uploadStateSubscribed, listener, url))
                .onSuccessTask((Continuation) fetched -> pipeline.pipelineHost.backend.fetchText(url))
                .handle(new SwitchedCallback(3, listener, uploadStateSubscribed, url),
                        new DispatchingContinuation(
                                url,
                                listener,
                                uploadStateSubscribed));
    }

    // Keeps the presenter so a transport-source callback can post actions to it.
    public static final class SourceListener implements UploadPipeline.UploadListener {
        public final FileUploadPresenter presenter;

        SourceListener(FileUploadPresenter presenter) {
            this.presenter = presenter;
        }
    }
}
