/*
 * Holds what a quiz update needs: the repository of stored quizzes, the file store and the remote
 * content API, all set once by the constructor and never reassigned.
 */
package app.quiz;

import app.repository.QuizRepository;
import app.sync.remote.RemoteContentApi;
import filestore.FileStore;

/** Updates stored quizzes from the remote content, with their files. */
public final class QuizRecordUpdater {
    public final QuizRepository quizRepository;
    public final FileStore fileStore;
    public final RemoteContentApi remoteContentApi;

    public QuizRecordUpdater(QuizRepository quizRepository, FileStore fileStore, RemoteContentApi remoteContentApi) {
        this.quizRepository = quizRepository;
        this.fileStore = fileStore;
        this.remoteContentApi = remoteContentApi;
    }
}
