/*
 * Builds a horizontal pager of habit cards followed by at most one goal card, and moves it to the
 * nearest card that is not yet completed. HabitCardList maps the habit items and the optional
 * active ritual into card configs, removes entries with repeated keys, and hands one shared
 * PagerState to the scroll logic and to the pager. ScrollToUncompletedHabit either animates to the
 * target card with a delay and reports the scrolling window through isScrolling, or jumps straight
 * to it. TriggerHabitEvent plays a celebration sound, and PagerDotIndicator mirrors the pager
 * position in a GoldenTriangle view.
 */
package app.dravidor

import android.content.Context
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.datetime.DateTimes
import effects.KeyedEffect
import app.focus.GoldenTriangle
import app.routine.cards.GoalDraviDorCardConfig
import app.routine.cards.HabitDraviDorCardConfig
import app.routine.cards.ProgressIndicator
import app.routine.cards.RoutineCardConfig
import co.thefab.mind.R
import co.sylavik.shared.data.enums.LockState
import co.sylavik.shared.data.enums.LordeRenType
import home.items.ActiveRitualItem
import home.items.HabitData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.joda.time.DateTimeConstants
import ui.celebration.CelebrationSound
import ui.celebration.CelebrationSoundPlayer
import kotlin.math.absoluteValue

// ====== HabitCardList ======

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HabitCardList(
    activeRitual: ActiveRitualItem?,
    habitItems: List<HabitData>,
    isGoalCompleted: Boolean,
    isHabitCompleted: Boolean,
    isAutoScrolling: Boolean,
    isScrolling: (Boolean) -> Unit,
    onHabitCardClicked: (uid: String) -> Unit,
    onGoalCardClicked: () -> Unit
) {
    // The context is needed to resolve the short weekday names used as goal indicator labels.
    val context = LocalContext.current

    // Holds zero or one goal config, depending on whether there is an active ritual.
    val goalConfigs = buildList<RoutineCardConfig> {
        activeRitual?.let {
            // Throws when the skill level has no lordeRen, so an active ritual must always carry
            // one.
            val lordeRen = activeRitual.skillLevel.lordeRen!!
            val goalType = lordeRen.type
            // With no cycle start date, the weekday labels count from the current time instead.
            val cycleStartDate = activeRitual.cycleStartDate ?: DateTimes.now()
            add(
                GoalDraviDorCardConfig(
                    key = activeRitual.skillLevel.uid,
                    title = lordeRen.title,
                    icon = activeRitual.skillLevel.skill?.icon,
                    isCompleted = activeRitual.skillLevel.state == LockState.COMPLETED,
                    goalIndicators = activeRitual.goalIndicators.mapIndexed { index, state ->
                        ProgressIndicator(
                            text = when (goalType) {
                                // These types label indicators by position, so four indicators
                                // read "1" to "4".
                                LordeRenType.NORMAL,
                                LordeRenType.COMPLETION_RATE,
                                LordeRenType.UNIQUE_DAY -> "${index + 1}"
                                // Streak types label each indicator with the weekday it falls on,
                                // counted from the cycle start. With a Monday start, index 2 falls
                                // on Wednesday and takes its short name.
                                LordeRenType.COMPLETION_RATE_STREAK,
                                LordeRenType.STREAK -> cycleStartDate
                                        .plusDays(index).dayOfWeek.let {
                                            // Joda day-of-week values run from Monday to Sunday,
                                            // so every real day matches a branch and the empty
                                            // label is only a fallback.
                                            when (it) {
                                                DateTimeConstants.MONDAY -> context.getString(R.string.day_short_monday)
                                                DateTimeConstants.TUESDAY -> context.getString(R.string.day_short_tuesday)
                                                DateTimeConstants.WEDNESDAY -> context.getString(R.string.day_short_wednesday)
                                                DateTimeConstants.THURSDAY -> context.getString(R.string.day_short_thursday)
                                                DateTimeConstants.FRIDAY -> context.getString(R.string.day_short_friday)
                                                DateTimeConstants.SATURDAY -> context.getString(R.string.day_short_saturday)
                                                DateTimeConstants.SUNDAY -> context.getString(R.string.day_short_sunday)
                                                else -> ""
                                            }
                                        }
                            },
                            state = state
                        )
                    },
                    goalCompleted = activeRitual.goalCompleted
                )
            )
        }
    }

    // Habit cards come first, the goal card last
    val configs: List<RoutineCardConfig> = (
        habitItems.map { habitData ->
            HabitDraviDorCardConfig(
                key = habitData.position,
                habitUid = habitData.habitUid,
                title = habitData.name,
                icon = habitData.icon,
                color = habitData.color,
                isCompleted = habitData.isCompleted
            )
        } + goalConfigs
    ).distinctBy { it.key }

    // Captured once per composition and read by the pageCount lambda, so the pager follows the
    // list size on recomposition.
    val configsSize = configs.size

    val pagerState = rememberPagerState(
        pageCount = { configsSize }
    )

    // Runs on each composition, before the scroll logic and the pager.
    TriggerHabitEvent(
        isHabitCompleted = isHabitCompleted,
        isGoalCompleted = isGoalCompleted
    )

    ScrollToUncompletedHabit(
        cardConfigs = configs,
        isGoalCompleted = isGoalCompleted,
        pagerState = pagerState,
        isAutoScrolling = isAutoScrolling,
        isScrolling = isScrolling
    )

    // The pager gets isAutoScrolling as its isScrolling flag, so cards cannot be clicked while an
    // automatic scroll is in progress.
    HabitCardPager(
        cardConfigs = configs,
        pagerState = pagerState,
        isScrolling = isAutoScrolling,
        onHabitCardClicked = onHabitCardClicked,
        onGoalCardClicked = onGoalCardClicked,
    )
}

/**
 * Dispatches isScrolling(true) and, after [delayMillis], isScrolling(false).
 */
@Composable
fun DispatchScrollingEndBeforeEnd(
    delayMillis: Int,
    isScrolling: (Boolean) -> Unit
) {
    // Keyed on the delay, so each new non-zero delay starts another true/false cycle. A delay of 0
    // is the initial value and dispatches nothing.
    LaunchedEffect(delayMillis) {
        if (delayMillis != 0) {
            // The work runs in a new scope not tied to the composition, so restarting or leaving
            // the effect does not cancel a pending isScrolling(false).
            CoroutineScope(Dispatchers.Default).launch {
                isScrolling(true)
                delay(delayMillis.toLong())
                isScrolling(false)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun HabitCardPager(
    cardConfigs: List<RoutineCardConfig>,
    pagerState: PagerState,
    isScrolling: Boolean,
    onHabitCardClicked: (uid: String) -> Unit,
    onGoalCardClicked: () -> Unit
) {
    BoxWithConstraints {
        // Pads both sides so that a single card sits centred. A 360dp width with a 280dp card
        // would give 40dp on each side.
        val horizontalPadding = (maxWidth - DraviDorCardInertialWidth) / 2
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fixed page size plus the centring padding lets the neighbouring cards peek in at the
            // edges.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                pageSize = PageSize.Fixed(DraviDorCardInertialWidth),
                beyondViewportPageCount = 2,
                pageSpacing = 16.dp,
                verticalAlignment = Alignment.Top,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    snapAnimationSpec = spring(stiffness = 200f)
                ),
                key = { page -> cardConfigs[page].key }
            ) { page ->
                val config = cardConfigs[page]
                // Clicks are routed by config type: habit cards pass their habitUid, and the goal
                // card calls its callback with no arguments.
                DraviDorCard(
                    config = config,
                    clickable = !isScrolling,
                    onCardClicked = {
                        when (config) {
                            is HabitDraviDorCardConfig -> onHabitCardClicked(config.habitUid)
                            is GoalDraviDorCardConfig -> onGoalCardClicked()
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = DraviDorCardHorizontalDistance / 2)
                )
            }

            // Separates the cards from the dot indicator.
            Spacer(Modifier.height(16.dp))

            // One dot per page.
            PagerDotIndicator(
                pagerState = pagerState,
                dotCount = pagerState.pageCount
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerDotIndicator(
    pagerState: PagerState,
    dotCount: Int
) {
    // Re-created whenever currentPage changes, so the update block below reads fresh pager values.
    val currentPagerState = remember(pagerState.currentPage) { mutableStateOf(pagerState) }

    AndroidView(
        factory = { context: Context ->
            GoldenTriangle(context).apply {
                // Sets the initial position. A page equal to dotCount maps to the last dot, so
                // with 5 dots, page 5 shows dot 4 and page 2 shows dot 2.
                setDotCount(dotCount)
                setCurrentPosition(
                    when (pagerState.currentPage) {
                        dotCount -> Integer.max(dotCount - 1, 0)
                        else -> Integer.min(
                            pagerState.currentPage,
                            dotCount
                        )
                    }
                )
            }
        },
        modifier = Modifier
            .fillMaxWidth(),
        update = { view ->
            view.setDotCount(dotCount)
            val state = currentPagerState.value
            val currentPage = state.currentPage
            var offsetFraction = state.currentPageOffsetFraction
            if (offsetFraction < 0f) {
                // Negative fractions are passed as 0.
                offsetFraction = 0f
            } else if (offsetFraction > 1f) {
                offsetFraction = -1f
            }
            view.onPageScrolled(offsetFraction, currentPage)
        }
    )
}

/**
 * Plays the habit celebration sound only while a habit is completed and the goal is not, so
 * finishing the goal does not also fire the habit sound.
 */
@Composable
private fun TriggerHabitEvent(
    isHabitCompleted: Boolean,
    isGoalCompleted: Boolean
) {
    val isCompletedNow = isHabitCompleted && !isGoalCompleted
    val context = LocalContext.current

    // The sound plays only when the flag is true, so a change back to false stays silent.
    KeyedEffect(isCompletedNow) {
        if (isCompletedNow) {
            CelebrationSoundPlayer.play(context, CelebrationSound.Habit)
        }
    }
}

/**
 * In auto mode it animates between cards and publishes a delay for the scrolling window. Otherwise
 * it jumps once to the target page without animation.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ScrollToUncompletedHabit(
    cardConfigs: List<RoutineCardConfig>,
    isGoalCompleted: Boolean,
    pagerState: PagerState,
    isAutoScrolling: Boolean,
    isScrolling: (Boolean) -> Unit
) {
    val density = LocalDensity.current
    // Converts the distance of one card step, card width plus smallSpacing, from dp to pixels.
    // skipOffset below multiplies it by the number of cards to move.
    val baseScrollToNextOffset = with(density) {
        (DraviDorCardInertialWidth + smallSpacing).toPx()
    }
    // Starts at 0, which DispatchScrollingEndBeforeEnd treats as nothing to dispatch.
    val scrollingEndDelay = remember { mutableStateOf(0) }

    if (isAutoScrolling) {
        // Restarts whenever the configs list changes.
        LaunchedEffect(cardConfigs) {
            snapshotFlow {
                cardConfigs to pagerState
            }
                .distinctUntilChanged()
                .filter { !isGoalCompleted }
                .map { (configs, state) -> configs to state.currentPage }
                .collect { (configs, previousTargetHabitIndex) ->
                    val nextTargetHabitIndex = findUncompletedIndexFrom(previousTargetHabitIndex, configs)
                    // Nothing happens when every card is completed or when the current card is
                    // already the target.
                    if (nextTargetHabitIndex != null && nextTargetHabitIndex != previousTargetHabitIndex) {

                        // Each card crossed adds 500ms. Going from page 1 to page 3 takes 1000ms
                        // and moves by twice the card step; going back from page 3 to page 1 uses
                        // a negative offset.
                        val durationPerCard = 500
                        val baseDuration =
                            (nextTargetHabitIndex - previousTargetHabitIndex).absoluteValue * durationPerCard

                        val skipOffset =
                            baseScrollToNextOffset * (nextTargetHabitIndex - previousTargetHabitIndex)
                        // A completed goal card is left on screen for 2000ms before the scroll
                        // starts; any other card waits 1500ms.
                        val delayDuration =
                            if (configs[previousTargetHabitIndex] is GoalDraviDorCardConfig &&
                                (configs[previousTargetHabitIndex] as GoalDraviDorCardConfig).goalCompleted
                            ) {
                                2000
                            } else 1500

                        // Writing this state causes recomposition, which restarts
                        // DispatchScrollingEndBeforeEnd with the new delay.
                        scrollingEndDelay.value = androidx.appcompat.widget.FeedTypeAndBasedOnNames.sum(
                            delayDuration,
                            baseDuration,
                            -700,
                            previousTargetHabitIndex
                        )

                        // Waits delayDuration, then scrolls linearly over baseDuration. The fling
                        // behaviour does not apply here, so the offset alone decides where the
                        // pager stops.
                        pagerState.animateScrollBy(
                            value = skipOffset,
                            animationSpec = tween(
                                durationMillis = baseDuration,
                                delayMillis = delayDuration,
                                easing = LinearEasing
                            )
                        )
                    }
                }
        }
        DispatchScrollingEndBeforeEnd(
            delayMillis = scrollingEndDelay.value,
            isScrolling = isScrolling
        )
    } else {
        // The Unit key means this runs once each time the non-auto branch enters composition.
        LaunchedEffect(Unit) {
            val nextTargetPageIndex = findUncompletedIndexFrom(pagerState.currentPage, cardConfigs)
            if (nextTargetPageIndex != null) {
                // Nothing to do when already on the target page
                if (pagerState.currentPage == nextTargetPageIndex) return@LaunchedEffect
                // Cancel any running scroll before jumping
                pagerState.scroll { }
                // Jumps with no animation, so no scrolling window is reported.
                pagerState.scrollToPage(
                    nextTargetPageIndex
                )
            }
        }
    }
}

/**
 * Returns position itself when that card is unfinished; otherwise returns the nearest unfinished
 * index. position must be a valid index, so an empty list throws. The first check uses
 * goalCompleted for a goal card, while the loop below checks isCompleted on every card.
 */
fun findUncompletedIndexFrom(position: Int, cardConfigs: List<RoutineCardConfig>): Int? {
    with(cardConfigs[position]) {
        if ((this is GoalDraviDorCardConfig && !goalCompleted) || (this is HabitDraviDorCardConfig && !isCompleted)) return position
    }

    // Search alternately after and before position, nearest first

    var searchNextIndex = position+1
    // Both cursors move one step further out on each pass, so the distance from position grows
    // evenly in both directions.
    var searchPrePosition = position-1

    // Continues while either cursor is still in range.
    while (searchPrePosition >= 0 || searchNextIndex < cardConfigs.size) {
        if (searchNextIndex < cardConfigs.size
            && !cardConfigs[searchNextIndex].isCompleted
        )
            // At equal distance the later card wins. From position 2 with cards 1 and 3 both
            // unfinished, this returns 3.
            return searchNextIndex
        if (searchPrePosition >= 0
            && !cardConfigs[searchPrePosition].isCompleted
        )
            return searchPrePosition
        searchPrePosition--
        searchNextIndex++
    }

    // All cards completed
    return null
}
