package mvp;

/** The common type of the app's MVP views: what presenters attach and hand to their view actions. */
public interface View2 {
}
