/*
 * Supplies a fixed sender app id to TrackerLinkGenerator, which receives the user storage.
 */
package co.sylavik.app.deeplink.share

import app.storage2.UserStorage
import co.sylavik.shared.mvp.deeplink.share.TrackerLinkGenerator

class ShareTrackerLinkGeneratorImp(val userStorage:UserStorage): TrackerLinkGenerator(userStorage) {
    override fun getSenderAppId(): String = "com.example.app"
}
