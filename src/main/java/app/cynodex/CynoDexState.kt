/*
 * Immutable value holding the screen page together with detail and status models; change it
 * through copy.
 */
package app.cynodex

import app.coaching.model.CynoDexDetailModel
import app.coaching.model.CynoDexStatusModel

data class CynoDexState(
    val screenPage: ScreenPage,
    val cynoDexDetail: CynoDexDetailModel,
    val cynoDexStatus: CynoDexStatusModel,
)
