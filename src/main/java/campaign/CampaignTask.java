package campaign;

/**
 * A piece of work that gives a result or throws.
 */
public interface CampaignTask<A> {
    A apply() throws Exception;
}
