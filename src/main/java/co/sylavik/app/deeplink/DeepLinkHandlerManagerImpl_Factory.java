/*
 * Dagger factory for DeepLinkHandlerManagerImpl, which needs a FileStore and a DownloadApi. get()
 * pulls one of each from its providers and passes them to newInstance, creating a new manager on
 * every call; create only wraps the two providers and resolves nothing until get() runs.
 */
package co.sylavik.app.deeplink;

import dagger.internal.Factory;

import filestore.FileStore;

import app.remote.DownloadApi;

import javax.inject.Provider;

public final class DeepLinkHandlerManagerImpl_Factory implements Factory<DeepLinkHandlerManagerImpl> {
  private final Provider<FileStore> fileStorageProvider;

  private final Provider<DownloadApi> downloadApiProvider;

  public DeepLinkHandlerManagerImpl_Factory(Provider<FileStore> fileStorageProvider,
      Provider<DownloadApi> downloadApiProvider) {
    this.fileStorageProvider = fileStorageProvider;
    this.downloadApiProvider = downloadApiProvider;
  }

  public static DeepLinkHandlerManagerImpl_Factory create(
      Provider<FileStore> fileStorageProvider, Provider<DownloadApi> downloadApiProvider) {
    return new DeepLinkHandlerManagerImpl_Factory(fileStorageProvider, downloadApiProvider);
  }

  public static DeepLinkHandlerManagerImpl newInstance(FileStore fileStorage,
      DownloadApi downloadApi) {
    // The constructor takes the file store first, then the download API, the same order get()
    // passes them.
    return new DeepLinkHandlerManagerImpl(fileStorage, downloadApi);
  }

  @Override
  public DeepLinkHandlerManagerImpl get() {
    return newInstance(fileStorageProvider.get(), downloadApiProvider.get());
  }
}
