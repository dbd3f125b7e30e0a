package app.challenge6;

import co.sylavik.shared.manager.liveskilltrack.data.SolneZoStatus;

/**
 * Case numbers of the intro state switch, by status ordinal: 1 open, 2 joined, 3 upcoming,
 * 4 upcoming and subscribed, 5 closed.
 */
final class SolneZoStatusMap {
    static final int[] $SwitchMap$co$sylavik$shared$manager$liveskilltrack$data$SolneZoStatus;

    static {
        int[] map = new int[SolneZoStatus.values().length];
        map[SolneZoStatus.OPEN.ordinal()] = 1;
        map[SolneZoStatus.JOINED.ordinal()] = 2;
        map[SolneZoStatus.UPCOMING.ordinal()] = 3;
        map[SolneZoStatus.UPCOMING_SUBSCRIBED.ordinal()] = 4;
        map[SolneZoStatus.CLOSED.ordinal()] = 5;
        $SwitchMap$co$sylavik$shared$manager$liveskilltrack$data$SolneZoStatus = map;
    }

    private SolneZoStatusMap() {
    }
}
