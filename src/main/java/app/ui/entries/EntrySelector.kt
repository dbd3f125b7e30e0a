/*
 * Renders a padded vertical list of tappable cards, one for each available journal entry, each
 * with an add icon and the entry's name. The composable holds no state of its own. A tap hands the
 * entry's value and the page date back to the caller.
 */
package app.ui.entries

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.thefab.mind.R
import app.theme.AppShapes
import app.theme.AppTheme
import journal.model.AvailableJournalEntryBase
import org.joda.time.LocalDate

@Composable
fun EntrySelector(
  availableEntries: List<AvailableJournalEntryBase>,
  pageDate: LocalDate,
  onCreateNewEntryClicked: (String, LocalDate) -> Unit,
) {


  Column(
    modifier = Modifier
      .padding(horizontal = 16.dp)
      .padding(top = 24.dp)
      .fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top)
  ) {

    // Rows follow list order, and an empty list leaves just the padded column. Clip comes before
    // background and clickable so the card colour and ripple take the field shape. The outer
    // vertical padding stays outside the card, and the inner horizontal padding sits inside the
    // tap area.
    availableEntries.map { entry ->
      Row(
        modifier = Modifier
          .padding(vertical = 4.dp)
          .clip(AppShapes.field)
          .background(AppTheme.colors.base.card)
          .clickable {
            // pageDate is captured from the current composition, so a tap reports the date the
            // list was last composed with.
            onCreateNewEntryClicked(entry.value, pageDate)
          }
          .padding(horizontal = 16.dp)
          .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the text.
        Icon(
          painter = painterResource(id = R.drawable.ic_add_24),
          tint = AppTheme.colors.base.content,
          contentDescription = null
        )
        // The !! throws if an entry has no name, so every entry passed in must carry one.
        Text(

          modifier = Modifier
            .padding(start = 4.dp),
          text = entry.name!!,
          color = AppTheme.colors.base.content,
          style = AppTheme.typography.body
        )
      }

    }
  }
}
