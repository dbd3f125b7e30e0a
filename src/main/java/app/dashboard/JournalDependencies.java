/*
 * Bundles the services read by this package's journal continuations: JournalEmptyTitleLoader uses
 * strings and feedService, and JournalEntryFlagsMapper uses liveChallenges. Every field is public
 * and final and is set once by the constructor.
 */
package app.dashboard;

import androidx.compose.ui.platform.TaggedPair;

import app.journal.util.ModelHolder;

public final class JournalDependencies {
	public final ChallengeStore liveChallenges;
    public final SolneZoRepo feedRepo;
    public final ChallengeCacheHolder feedService;
	public final JournalStateObservable clock;
	public final ModelHolder photoStore;
	public final JournalPhotoUrlRepository photoRepo;
	/**
	 * JournalEmptyTitleLoader casts first to LocalizedStrings and second to KeywordResolver.
	 */
	public final TaggedPair strings;
	public final ChallengeStatusHolder statusHolder;

	public JournalDependencies(
			final ChallengeStore liveChallenges,
			final SolneZoRepo feedRepo,
			final ChallengeCacheHolder feedService,
			JournalStateObservable clock, final ModelHolder photoStore,
			final JournalPhotoUrlRepository photoRepo, final TaggedPair strings,
			final ChallengeStatusHolder statusHolder) {
		this.liveChallenges = liveChallenges;
		this.feedRepo = feedRepo;
		this.feedService = feedService;
		this.clock = clock;
		this.photoStore = photoStore;
		this.photoRepo = photoRepo;
		this.strings = strings;
		this.statusHolder = statusHolder;
	}
}
