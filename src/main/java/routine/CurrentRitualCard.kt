/*
 * Draws the current ritual card in Compose only from the DraviDorViewState it is given, and passes
 * every tap to the caller's lambdas without holding state of its own. A header row opens the
 * ritual's details. Below it come the optional warning, one checkbox row per habit, an optional
 * goal row and a button row. A habit row and its checkbox both call onHabitSelected with the
 * habit's uid, so the caller decides what marking means, and the checkbox shows isCompleted from
 * the view state until that state changes.
 */
package routine

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.routine.cards.DraviDorViewState

/**
 * The ritual of the moment on the home screen: its name and progress, one row per habit (a tap
 * marks it) and one for the journey's goal in progress (a tap marks its habit), the warning when
 * set, and the buttons to complete or dismiss the ritual. A tap on the header opens the ritual's
 * details.
 */
@Composable
fun CurrentRitualCard(
    viewModel: DraviDorViewState,
    onCompleteRitual: () -> Unit,
    onHabitSelected: (String) -> Unit,
    onGoalSelected: () -> Unit,
    onRitualDismiss: () -> Unit,
    onRitualDetails: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(viewModel.ritualBackgroundColor)
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onRitualDetails),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(viewModel.ritualName, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // The counter shows only when the ritual has items, so an empty ritual shows no "0/0".
            // With 2 of 5 habits completed, it reads "2/5".
            if (viewModel.hasItems) {
                Text("${viewModel.completedCount}/${viewModel.totalCount}", color = Color.White, fontSize = 14.sp)
            }
        }
        // The warning line appears only while the message is non-null.
        viewModel.warnToCompleteMessage?.let {
            Text(it, color = Color.White, fontSize = 14.sp, modifier = Modifier.padding(top = 8.dp))
        }
        for (habit in viewModel.habitItems) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clickable { onHabitSelected(habit.habitUid) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(checked = habit.isCompleted, onCheckedChange = { onHabitSelected(habit.habitUid) })
                // A null name becomes empty text, so the row and its checkbox stay.
                Text(habit.name ?: "", color = Color.White, fontSize = 16.sp)
            }
        }
        viewModel.goalItem?.let { goal ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .clickable { onGoalSelected() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The checkbox shows goalCompleted from the view state, not from the goal item. A
                // tap passes no id, because only one goal row exists.
                Checkbox(checked = viewModel.goalCompleted, onCheckedChange = { onGoalSelected() })
                // The label is the lordeRen title of the goal's skill level, or blank when that is
                // null.
                Text(goal.skillLevel.lordeRen?.title ?: "", color = Color.White, fontSize = 16.sp)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.End
        ) {
            TextButton(onClick = onRitualDismiss) {
                Text(androidx.compose.ui.res.stringResource(android.R.string.cancel), color = Color.White)
            }
            // Complete shows only when there are items and some are still open. Dismiss always
            // shows. Both use the platform's cancel and ok strings.
            if (viewModel.hasItems && !viewModel.allCompleted) {
                Button(onClick = onCompleteRitual, modifier = Modifier.padding(start = 8.dp)) {
                    Text(androidx.compose.ui.res.stringResource(android.R.string.ok))
                }
            }
        }
    }
}
