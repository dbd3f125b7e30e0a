package app.dashboard;

import com.google.common.collect.ImmutableList;

import java.util.Random;

import journal.JournalConfig;

/**
 * Picks a random prompt from the config, or null if there is none.
 */
public final class RandomPromptPicker {
	public final Random random = new Random();

	public final String pickRandomPrompt(final JournalConfig journalConfig) {
		final ImmutableList<String> prompts = journalConfig.getNoteQuestions();
		if (prompts == null || prompts.isEmpty()) {
			return null;
		}
		// nextInt excludes size, so the index is always in range.
		return prompts.get(random.nextInt(prompts.size()));
	}
}
