/*
 * Renders ProfileScreen with the fragment's presenter, its lazily built section adapter, its
 * context and the given callbacks.
 */
package app.profile.list

import androidx.compose.runtime.Composable

@Composable
fun ProfileContent(
    fragment: ProfileFragment,
    callbacks: ProfileCallbacks,
) {
    ProfileScreen(
        fragment.profileMviHost,
        fragment.presenterLazy.value,
        fragment.requireContext(),
        callbacks,
    )
}
