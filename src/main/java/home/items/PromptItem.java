package home.items;

/**
 * An editorial full-image item of today; like the other editorial items it is never dismissable.
 */
public abstract class PromptItem extends ItemBase {

    public PromptItem() {
        super(false);
    }
}
