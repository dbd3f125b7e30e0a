package postevents;

/** Receives the events posted about posts. */
public interface PostEventListener {
}
