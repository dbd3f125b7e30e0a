package changes;

import java.util.ArrayList;
import java.util.List;

/** The changes a screen lists. */
public class ChangePresenter {
    public final List changes = new ArrayList();
}
