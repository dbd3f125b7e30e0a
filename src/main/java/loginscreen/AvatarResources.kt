/*
 * Two parallel lists of default avatar drawable IDs, unscaled and small, in the same colour order.
 */
package loginscreen

import co.thefab.mind.R

class AvatarResources {

    /**
     * Index i here matches index i in smallAvatars, so both lists must keep the same length and
     * order.
     */
    val unscaledAvatars = listOf(
        R.drawable.default_avatar_blue_unscaled,
        R.drawable.default_avatar_grapes_unscaled,
        R.drawable.default_avatar_green_unscaled,
        R.drawable.default_avatar_orange_unscaled,
        R.drawable.default_avatar_purple_unscaled,
        R.drawable.default_avatar_red_unscaled
    )

    val smallAvatars = listOf(
        R.drawable.default_avatar_blue_small,
        R.drawable.default_avatar_grapes_small,
        R.drawable.default_avatar_green_small,
        R.drawable.default_avatar_orange_small,
        R.drawable.default_avatar_purple_small,
        R.drawable.default_avatar_red_small
    )
}
