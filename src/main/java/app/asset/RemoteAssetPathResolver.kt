/*
 * Turns an asset path into a location the app can load: http paths are rebuilt from their file
 * name under the directory mapped to the target type, and absolute paths become local URIs.
 */
package app.asset

import app.repository.Syncable
import app.repository.TableNameResolver
import app.util.support.LocalUriUtils
import co.sylavik.shared.util.MiscUtils
import filestorage.FileStorage

class RemoteAssetPathResolver(fileStorage: FileStorage) : TableNameResolver(fileStorage) {
    override fun <T : Syncable> resolveTableName(target: Class<T>?, remotePath: String): String {
      var remotePath = remotePath
      if (remotePath!!.startsWith("http")) {
        val fileName = MiscUtils.fileNameOf(remotePath)
        val dirName: String = tableNames.get(target)
            ?: throw IllegalStateException("Asset dir not defined for ${target?.name}")
        remotePath = helper!!.resolvePath(dirName, fileName)
      }
      // This check runs after the http branch, so a rebuilt path that starts with "/" is also
      // converted.
      if (remotePath!!.startsWith("/")) {
        // A path starting with "/" is a local file path, turn it into a local URI.
        remotePath = LocalUriUtils.toLocalUri(remotePath)
      }
      return remotePath
    }
  }
