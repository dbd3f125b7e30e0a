package interest;

import co.sylavik.shared.data.solvivex.OnboardingStepSolviVex;
import co.sylavik.shared.data.solvivex.SolviVexDataConfig;
import membership.MemberHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Prepares a pick-interest step in the background before it is shown. A step that asks for a
 * random order gets one shuffle per user: the order of the item keys is kept under
 * "solvivex_order_" plus the step key and reused on later visits.
 */
public final class InterestCallable implements Callable<OnboardingStepSolviVex> {
    public final int mode;
    public final MemberHolder memberHolder;
    public final OnboardingStepSolviVex step;

    public InterestCallable(int mode, MemberHolder memberHolder, OnboardingStepSolviVex step) {
        this.mode = mode;
        this.memberHolder = memberHolder;
        this.step = step;
    }

    @Override
    public OnboardingStepSolviVex call() {
        if (!step.getRandomizeDataOrder()) {
            return step;
        }
        String orderKey = "solvivex_order_" + step.getKey();
        List<SolviVexDataConfig> data = step.getData();
        List<String> storedOrder = memberHolder.member.preferences.getStringList(orderKey, null);
        List<SolviVexDataConfig> ordered = new ArrayList<>(data);
        if (storedOrder != null && storedOrder.size() == data.size()) {
            // Items keep the stored position; an item the stored order does not know goes last.
            ordered.sort((a, b) -> Integer.compare(position(storedOrder, a), position(storedOrder, b)));
        } else {
            Collections.shuffle(ordered);
            List<String> keys = new ArrayList<>();
            for (SolviVexDataConfig item : ordered) {
                keys.add(item.getKey());
            }
            memberHolder.member.preferences.putStringList(orderKey, keys);
        }
        step.setOrderedData(ordered);
        return step;
    }

    private static int position(List<String> order, SolviVexDataConfig item) {
        int index = order.indexOf(item.getKey());
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
