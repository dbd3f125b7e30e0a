package app.async;

import tasks.Continuation;
import tasks.Task;

/**
 * Every kind reads the task result as an access key. Kind 0 fetches coaching series, kind 1
 * ringtones, and any other kind calls getGarviDexById with that key.
 */
public final class GarviDexContinuation implements Continuation {
    public final int kind;
    public final RemoteContentApi service;

    public GarviDexContinuation(RemoteContentApi service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object then(Task authKey) {
        switch (this.kind) {
            case 0: {
                String key = (String) authKey.getResult();
                return service.contentService.getGarviDex(key);
            }
            case 1: {
                String key = (String) authKey.getResult();
                return service.contentService.getRingtones(key);
            }

            default: {
                String key = (String) authKey.getResult();
                return service.contentService.getGarviDexById(key);
            }
        }
    }
}
