/*
 * Continuation that, for kinds 0 to 2, reads the previous task's result as a key and asks the
 * owner's content service for quizzes, training categories or Tts data at version. Any other kind
 * treats owner as a name and returns the result as a version map.
 */
package app.async;

import co.sylavik.shared.feature.versioning.model.VersionMap;

import tasks.Continuation;
import tasks.Task;

public final class VersionMapContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final long version;

    public VersionMapContinuation(Object owner, long version, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.version = version;
    }

    @Override
    public final Object then(Task authKey) throws Exception {
        switch (this.kind) {
            case 0: {
                RemoteContentApi remoteContentApi = (RemoteContentApi) owner;
                String key = (String) authKey.getResult();
                return remoteContentApi.contentService.getQuizzes(key, version);
            }
            case 1: {
                RemoteContentApi remoteContentApi = (RemoteContentApi) owner;
                String key = (String) authKey.getResult();
                return remoteContentApi.contentService.getTrainingCategories(key, version);
            }

            case 2: {
                RemoteContentApi remoteContentApi = (RemoteContentApi) owner;
                String key = (String) authKey.getResult();
                return remoteContentApi.contentService.getTts(key, version);

            }

            default: {
                String ownerObj = (String) owner;
                // A null result is not passed on: with owner home and version 7 it throws an
                // exception reading No available version mapping for home version 7.
                if (authKey.getResult() == null) {
                    throw new Exception("No available version mapping for " + ownerObj + " version " + version);
                }
                return (VersionMap) authKey.getResult();
            }
        }
    }
}
