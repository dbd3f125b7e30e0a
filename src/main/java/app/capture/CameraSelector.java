/*
 * Selects cameras by running a chain of criteria over camera info objects, in the insertion order
 * of a LinkedHashSet. filter maps each handle to its info, and filterCameras pipes that list
 * through every criterion and keeps only infos that were in the input. filter then maps the
 * surviving infos back to handles in input order. getLensFacing reports the lens-facing value the
 * criteria agree on, and select throws when filtering leaves no camera.
 */
package app.capture;

import camera.LensFacingCriterion;
import camerainternal.CameraHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK;
    public static final CameraSelector DEFAULT_FRONT;

    /**
     * Held by reference from the constructor, so later changes to the caller's set change this
     * selector; iteration order is the order criteria are applied.
     */
    public final LinkedHashSet<CameraCriterion> criteria;

    static {
        // The two presets each hold one LensFacingCriterion: value 1 for DEFAULT_BACK and value 0
        // for DEFAULT_FRONT.
        LinkedHashSet<CameraCriterion> backCriteria = new LinkedHashSet<>();
        backCriteria.add(new LensFacingCriterion(1));
        DEFAULT_BACK = new CameraSelector(backCriteria);
        LinkedHashSet<CameraCriterion> frontCriteria = new LinkedHashSet<>();
        frontCriteria.add(new LensFacingCriterion(0));
        DEFAULT_FRONT = new CameraSelector(frontCriteria);
    }

    public CameraSelector(LinkedHashSet<CameraCriterion> criteria) {
        this.criteria = criteria;
    }

    /**
     * A handle is kept when its info equals any surviving info, so handles whose infos are equal
     * are kept or dropped together; an empty input gives an empty result.
     */
    public final LinkedHashSet<CameraHandle> filter(LinkedHashSet<CameraHandle> cameras) {
        ArrayList infos = new ArrayList();
        Iterator<CameraHandle> it = cameras.iterator();
        while (it.hasNext()) {
            infos.add(it.next().getInfo());
        }
        List filteredInfos = filterCameras(infos);
        LinkedHashSet<CameraHandle> selected = new LinkedHashSet<>();
        for (CameraHandle camera : cameras) {
            if (filteredInfos.contains(camera.getInfo())) {
                selected.add(camera);
            }
        }
        return selected;
    }

    /**
     * Each criterion sees an unmodifiable view of the previous result and returns the next list.
     * retainAll then drops anything a criterion added that was not in the input. With no criteria,
     * a copy of the input is returned.
     */
    public final List filterCameras(ArrayList infos) {
        List filtered = new ArrayList<>(infos);
        Iterator<CameraCriterion> it = this.criteria.iterator();
        while (it.hasNext()) {
            filtered = it.next().apply(Collections.unmodifiableList(filtered));
        }
        filtered.retainAll(infos);
        return filtered;
    }

    /**
     * Returns null when no LensFacingCriterion exists and the shared value when all of them agree.
     * For example, values 1 then 1 give 1, while 1 then 0 throw IllegalStateException at the
     * second criterion.
     */
    public final Integer getLensFacing() {
        Iterator<CameraCriterion> it = this.criteria.iterator();
        Integer lensFacing = null;
        while (it.hasNext()) {
            CameraCriterion next = it.next();
            if (next instanceof LensFacingCriterion) {
                Integer criterionLensFacing = ((LensFacingCriterion) next).lensFacing;
                if (lensFacing != null) {
                    if (lensFacing.equals(criterionLensFacing)) {
                        continue;
                    } else {
                        throw new IllegalStateException("Multiple conflicting lens facing requirements exist.");
                    }
                } else {
                    lensFacing = criterionLensFacing;
                }
            }
        }
        return lensFacing;
    }

    /**
     * Throws IllegalArgumentException when filter leaves no handle; otherwise it returns normally.
     */
    public final void select(LinkedHashSet cameras) {
        Iterator<CameraHandle> it = filter(cameras).iterator();
        if (it.hasNext()) {
            CameraHandle selected = it.next();
            return;
        }
        throw new IllegalArgumentException("No available camera can be found");
    }
}
