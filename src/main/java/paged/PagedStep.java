package paged;

import app.contentpage.AutoValueBase;

/**
 * A page of paged content that declares a step type. The next button offers Skip on a step of
 * type 3.
 */
public abstract class PagedStep extends AutoValueBase {

    public abstract int getType();
}
