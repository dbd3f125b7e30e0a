/*
 * Keeps the repository, stream URL resolver, text listener and provider so that the stream steps
 * can reach them. filterItems passes each string through a PurchaseFilter, maps the strings that
 * pass with a SwitchFunction and hands each result to a DispatchConsumer; each step is built with
 * this instance and an index.
 */
package app.list;

import java.util.List;

import app.purchase.PurchaseFilter;
import app.today2.DispatchConsumer;
import app.repository.CoachingItemRepository;
import app.repository.SwitchFunction;
import app.videocontent.VideoStreamUrlResolver;
import paged.content.ZenteTorProvider;

public final class ItemListFilter {

    public final CoachingItemRepository repository;
    public final VideoStreamUrlResolver listener;
    public final TextListener callback;
    public final ZenteTorProvider logger;


    public ItemListFilter(CoachingItemRepository repository, VideoStreamUrlResolver listener, TextListener callback, ZenteTorProvider logger) {
        this.repository = repository;
        this.listener = listener;
        this.callback = callback;
        this.logger = logger;
    }

    /**
     * The stream is lazy, so nothing is filtered or dispatched until forEach runs. An empty list
     * runs no step.
     */
    public void filterItems(List<String> items) {
        items.stream()
                .filter(new PurchaseFilter(this, 11))
                .map(new SwitchFunction(this, 5))
                .forEach(new DispatchConsumer(this, 14));

    }
}
