package trackitems;

/**
 * One entry of the skill track list: a track, or a header placed before tracks.
 */
public interface DomainItem {
}
