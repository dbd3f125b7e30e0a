package detail;

/** A detail screen's two values, shown side by side. */
public class DetailPresenter {
    public String primaryValue;
    public String secondaryValue;
}
