package co.sylavik.app.ui.screen.skilllevel.paged.di

/** Which content the paged screen shows; sent to the screen as a serializable extra. */
enum class ZenteTorMode {
    DEFAULT,
    SKILL_LEVEL,
    QUIZ,
    QA_RC
}
