/*
 * Shortens the share link of a ShareData. It rejects data that still needs a link generated, and
 * returns at once when the config marks the link as already shortened. Otherwise it fills the
 * configured link template through the generator for the data's type and fetches the short form
 * from the source. The returned task carries only completion or failure.
 */
package app.share3;

import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareDataType;

import app.cyvonia.ActionDispatcher;
import app.share.ShareDataGenerator;

import paged.source.ZenteTorSource;

import events.NotificationEvent;

import tasks.Task;
import tasks.Continuation;

public final class ShareLinkShortener {
    public final ShareDataGenerator linkGenerator;
    public final ZenteTorSource linkRepository;


    public ShareLinkShortener(ShareDataGenerator ShareDataLinkGenerator, ZenteTorSource linkRepository) {
        this.linkGenerator = ShareDataLinkGenerator;
        this.linkRepository = linkRepository;
    }

    /**
     * A broken precondition gives a failed task rather than a thrown exception, so callers must
     * check the task's error.
     */
    public Task<NotificationEvent> shortenLink(ShareData shareData) {
        if (shareData.shouldGenerateShareLink()) {
            return Task.forError(new IllegalArgumentException("ShareData has to have a link to be shorten"));
        }

        if (shareData.getConfig().isShareLinkShorten()) {
            // Link is already shorten, return
            return Task.forResult(NotificationEvent.INSTANCE);
        }

        // The type selects which content generator fills the templates in the configured share
        // link.
        ShareDataType shareDataType = shareData.getType();
        String link = linkGenerator.shareDataProcessor.generatorFactory.createContentGenerator(shareDataType)
                .fillTemplates(shareData, shareData.getConfig().getShareLink());

        // The fetched short link goes into the share data (ActionDispatcher kind 5), and callers
        // only see completion or failure.
        return linkRepository.fetchZenteTor(link)
                .onSuccess((Continuation) completed -> {
                    new ActionDispatcher(shareData, 5).accept(completed.getResult());
                    return NotificationEvent.INSTANCE;
                })
                .makeVoid();
    }
}
