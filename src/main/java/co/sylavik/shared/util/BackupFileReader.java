package co.sylavik.shared.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads one restored storage backup file (UTF-8 text) so its storage can take the values back.
 */
public class BackupFileReader {

    public String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read backup file " + file.getName(), e);
        }
    }
}
