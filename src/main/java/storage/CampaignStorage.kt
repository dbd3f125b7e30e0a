/*
 * Declares a class that takes a BaseStorage but keeps no property and has no members.
 */
package storage

import app.storage2.BaseStorage

class CampaignStorage(keyValueStorage: BaseStorage)
