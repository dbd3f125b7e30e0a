package app.scheduler;

import com.google.gson.Gson;

/**
 * What scheduled pushes need: the work scheduler that runs them and the serializer of the
 * configs they carry.
 */
public final class Scheduler {
    public final WorkScheduler workScheduler;
    public final Gson jsonSerializer;

    public Scheduler(WorkScheduler workScheduler, Gson jsonSerializer) {
        this.workScheduler = workScheduler;
        this.jsonSerializer = jsonSerializer;
    }
}
