package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import co.thefab.mind.R

/** Height of the ritual screen's header, as the ritual detail layout sizes it. */
@Composable
fun headerHeight(): Dp = dimensionResource(R.dimen.ritual_detail_header_height)
