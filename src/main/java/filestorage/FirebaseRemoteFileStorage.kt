/*
 * Implements the async file store on top of a backend upload service and a download API. An upload
 * streams the source file as an octet-stream body and passes through the shared default error
 * handling. It then runs an UploadSuccessCallback built from the destination path. A download
 * resolves a local target file through the FileStore. It passes that file to the download API
 * along with a DeeplinkLauncher that wraps a TaskCompletionSource, and returns that source's task.
 */
package filestorage

import co.sylavik.app.data.source.remote.fileupload.UploadBackendService
import co.sylavik.shared.Ln
import co.sylavik.shared.data.source.remote.ApiException
import co.sylavik.shared.data.source.remote.RemoteCallHelper
import app.remote.DownloadApi
import filestore.AsyncFileStore
import filestore.FileStore

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File

import tasks.Task
import tasks.TaskCompletionSource

class FirebaseRemoteFileStorage(val fileStorage: FileStore,
                                val downloadApi: DownloadApi,
                                val uploadBackendService: UploadBackendService) : AsyncFileStore {

    companion object {
        private const val TAG = "FirebaseRemoteFileStorage"
    }

    override fun writeFileAsync(remoteDestinationPath: String, fileName: String, sourceFile: File): Task<String> {
        Ln.d(TAG, "uploadFile() called with: remoteDestinationPath = [%s], fileName = [%s], sourceFile = [%s]", remoteDestinationPath, fileName, sourceFile)
        val ch = sourceFile.asRequestBody("application/octet-stream".toMediaType())
        // The returned Task<String> is whatever onSuccess yields with UploadSuccessCallback, so
        // its result comes from that callback. The callback receives the destination path and 0.
        return RemoteCallHelper.withDefaultErrorHandling(uploadBackendService.uploadFile(remoteDestinationPath, ch)).onSuccess(UploadSuccessCallback(remoteDestinationPath, 0))
    }

    /**
     * Restores always land in restore/sylavik.db, whatever the remote file is called.
     */
    override fun readFileAsync(remotePath: String): Task<Void?> {
        return downloadAsync(
                remotePath,
                "restore",
                "sylavik.db"
        )
    }

    private fun downloadAsync(remotePath: String, dirName: String, appFileName: String): Task<Void?> {
        Ln.i(TAG, "download() source: %s destination: %s app File Name:%s", remotePath, dirName, appFileName)
        // The target is resolved before the call, so the remote file is written to this local
        // location whatever it is named remotely.
        val file: File = fileStorage.getFileAt(dirName, appFileName)

        val taskCompletionSource = TaskCompletionSource<Void?>()
        try {
            // Completion is left to the DeeplinkLauncher that holds the completion source. Only an
            // ApiException thrown synchronously from this call fails the task here.
            downloadApi.ensureFile(remotePath, file, DeeplinkLauncher(taskCompletionSource))
        } catch (e: ApiException) {
            Ln.e(TAG, e, "downloadFile() error downloading remote source: %s", remotePath)
            // Recording the error, rather than rethrowing it, means a synchronous ApiException
            // reaches callers through the returned task.
            taskCompletionSource.setError(e)
        }
        return taskCompletionSource.task
    }
}
