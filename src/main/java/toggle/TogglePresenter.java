package toggle;

/** A switch setting's state. */
public class TogglePresenter {
    public boolean enabled;
}
