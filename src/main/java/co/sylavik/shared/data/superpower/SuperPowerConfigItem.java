/*
 * Lists the super powers offered for one challenge, plus a minimum count that the list must reach,
 * and looks a super power up by id.
 */
package co.sylavik.shared.data.superpower;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;
import java.util.Optional;

public class SuperPowerConfigItem implements Validatable {
    private int requiredMinimum;
    private List<SuperPower> superPowerList;

    public static SuperPowerConfigItem createInstance(int requiredMinimum, List<SuperPower> superPowerList) {
        SuperPowerConfigItem superPowerConfigItem = new SuperPowerConfigItem();

        superPowerConfigItem.requiredMinimum = requiredMinimum;
        superPowerConfigItem.superPowerList = superPowerList;

        return superPowerConfigItem;
    }

    public int getRequiredMinimum() {
        return requiredMinimum;
    }

    /**
     * Scans the list in order and returns the first match by String.equals, so with duplicate ids
     * the earlier entry wins. A null argument never matches, while an entry with a null id throws
     * NullPointerException.
     */
    public Optional<SuperPower> getSuperPowerById(String id) {
        for (SuperPower superPower : superPowerList) {
            if (superPower.getId().equals(id)) {
                return Optional.of(superPower);
            }
        }

        return Optional.empty();
    }

    public List<SuperPower> getSuperPowerList() {
        return superPowerList;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(superPowerList, "SuperPower list is not defined");
        // A requiredMinimum of 0 or less accepts an empty list. A minimum of 3 with two entries
        // fails here, before any entry is validated.
        CommonUtils.checkStateMessage(superPowerList.size() >= requiredMinimum, "SuperPower list is too short");

        // Runs only after the size check, and validates each super power in list order.
        for (SuperPower value : this.superPowerList) {
            value.validate();
        }
    }
}
