package app.async;

import tasks.Continuation;
import tasks.Task;

/**
 * Fetches one whole content collection at the URL the previous task resolved. Kind 0 fetches the
 * quizzes, 1 the trainings, 2 the training categories, and any other kind the background music.
 */
public final class ResponseMapperA implements Continuation {
    public final int kind;
    public final RemoteContentApi repository;

    public ResponseMapperA(RemoteContentApi remoteContentApi, int kind) {
        this.kind = kind;
        this.repository = remoteContentApi;
    }

    @Override
    public final Object then(Task task) {
        String url = (String) task.getResult();
        switch (kind) {
            case 0:
                return repository.contentService.getQuizzes(url);
            case 1:
                return repository.contentService.getTrainings(url);
            case 2:
                return repository.contentService.getTrainingCategories(url);
            default:
                return repository.contentService.getBackgroundMusic(url);
        }
    }
}
