package app.files

import java.io.File

/**
 * Determine if a file's path is absolute.
 */
private fun isAbsolute(f: File): Boolean {
    val path = f.path
    // onDrive is the length of the root prefix, and the path is absolute when it is non-empty. For
    // example, "/a" gives 1, "c:/ab" gives 3, "c:" gives 2 and "ab" gives 0.
    val onDrive = if (path.indexOf(File.separatorChar, 0) == 0) {
        if (path.length > 1) {
            if (path[1] == File.separatorChar) {
                val idx = path.indexOf(File.separatorChar, 2)
                if (idx < 0) {
                    1 /* "\\node" means a full path with host name */
                } else {
                    // The prefix runs through the separator after the share name. For example,
                    // "//host/share/x" gives 13; with no later separator the whole path is the
                    // prefix.
                    path.indexOf(File.separatorChar, idx + 1)
                        .takeIf { it >= 0 }
                        ?.plus(1)
                        ?: path.length /* Include terminal separator */
                }
            } else {
                1 /* Single separator means a full path */
            }
        } else { /* Single separator means a full path. */
            1
        }
    } else if (path.indexOf(File.separatorChar, 1) > 0
        && (path[path.indexOf(File.separatorChar, 1) - 1]) == ':'
    ) { /* "c:/ab..." where 'c' is any character */
        path.indexOf(File.separatorChar, 1) + 1
    } else if (path.indexOf(File.separatorChar, 1) == -1 && path.endsWith(':')) {
        path.length /* "c:" */
    } else {
        0
    }
    return onDrive > 0
}

/**
 * Resolve a file's path starting from a given parentDirectory.
 *
 * @param parentDirectory The parent directory to resolve path from. This
 *     file is used to find the `childPath` if the `childPath` is a relative
 *     path.
 * @param relativePath     A childPath that may be relative to the `parentDirectory`.
 *
 * @return Resolved file.
 */
fun resolveChild(parentDirectory: File, relativePath: String): File {
    val relativePathAsFile = File(relativePath)

    // An absolute child replaces the parent entirely.
    return if (isAbsolute(relativePathAsFile)) {
        relativePathAsFile
    } else {
        val parent = parentDirectory.toString()

        // A separator is added only between a non-empty parent and the child. For example, "a" +
        // "b" and "a/" + "b" both give "a/b", and "" + "b" gives "b".
        if (parent.isNotEmpty() && !parent.endsWith(File.separatorChar)) {
            File("$parent${File.separatorChar}$relativePathAsFile")
        } else {
            File("$parent$relativePathAsFile")
        }
    }
}
