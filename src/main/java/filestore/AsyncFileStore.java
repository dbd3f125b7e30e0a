/*
 * Declares asynchronous writing and reading of files, each returning a Task.
 */
package filestore;

import java.io.File;

import tasks.Task;

public interface AsyncFileStore {

    Task<String> writeFileAsync(String fileName, String outputDirectory, File inputFile);

    Task readFileAsync(String filePath);
}
