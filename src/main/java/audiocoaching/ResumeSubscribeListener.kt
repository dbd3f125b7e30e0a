package audiocoaching

import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity

/**
 * The subscribe dialog deferred to onResume; a purchase has the same effect as on the dialog
 * shown at once.
 */
class ResumeSubscribeListener(activity: CoachingAudioActivity) : PlaybackSubscribeListener(activity)
