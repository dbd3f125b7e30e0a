package endpoint;

/**
 * Supplies the mobile API's address; refresh() brings it up to date before a client is built.
 */
public interface ApiUrlProvider {
    void refresh();
}
