package app.support3;

import app.repository.RepositoryProvider;

/** Sends support requests through the support client, with the app's repositories. */
public final class SupportService {
    public final SupportClient supportClient;
    public final RepositoryProvider repositoryProvider;

    public SupportService(SupportClient supportClient, RepositoryProvider repositoryProvider) {
        this.supportClient = supportClient;
        this.repositoryProvider = repositoryProvider;
    }
}
