package co.sylavik.shared.mvp.lorvitro.domain.model;

import co.sylavik.shared.ruleengine.data.WelcomeHeaderContent;

/**
 * The prompt that invites the user to write in the journal on a given day: a title and a
 * subtitle, as the rule script writes them.
 */
public class WriteInJournalPrompt extends WelcomeHeaderContent {
}
