package util

import co.sylavik.shared.data.source.remote.entities.RemoteFile

/**
 * Adds a local asset to assets when it goes out of use: when there is no remote side (the
 * record is removed) or the remote file now has another url. An empty local asset adds nothing.
 */
fun addAsset(assets: MutableList<in String>, local: String?, remote: RemoteFile?) {
    if (local.isNullOrEmpty()) {
        return
    }
    if (remote == null || local != remote.url) {
        assets.add(local)
    }
}
