package sorting;

import co.sylavik.shared.data.source.remote.entities.RemoteTrainingCategory;
import co.sylavik.shared.feature.sync.content.entities.tip.data.RemoteTip;

import java.util.Comparator;

/**
 * Orders fetched remote entities by their update time, oldest first, so they are saved in the
 * order they changed. The kind picks the entity type: 2 for training categories, 6 for tips.
 */
public final class PositionComparator implements Comparator {
    public final int kind;

    public PositionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 2:
                return Long.compare(((RemoteTrainingCategory) o1).getUpdatedAt(), ((RemoteTrainingCategory) o2).getUpdatedAt());
            case 6:
                return Long.compare(((RemoteTip) o1).getUpdatedAt(), ((RemoteTip) o2).getUpdatedAt());
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
