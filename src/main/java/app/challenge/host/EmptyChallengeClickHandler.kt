package app.challenge.host

import app.solderex.SoldeRexBase

/**
 * Default challengeClickedHandler. The SoldeRexBase it receives is ignored.
 */
val EmptyChallengeClickHandler: (SoldeRexBase) -> Unit = {}
