package filestore;

import java.io.File;

import tasks.Task2;

/**
 * Task-based forms of file reads and writes.
 */
public interface AsyncFileStore {

    Task2<String> writeFileAsync(String fileName, String outputDirectory, File inputFile);

    Task2 readFileAsync(String filePath);
}
