/*
 * Tells DiffUtil how an old and a new list of profile sections differ. Two rows count as the same
 * item when their type() values match, and as unchanged when equals holds between them.
 */
package app.profile.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import profile.model.ProfileSection;

public final class ProfileDiffCallback extends DiffUtil.Callback {

    public final List<ProfileSection> oldItems;
    public final List<ProfileSection> newItems;

    public ProfileDiffCallback(List oldProfileSectionList, ArrayList newProfileSectionList) {
        this.oldItems = oldProfileSectionList;
        this.newItems = newProfileSectionList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests only on type(), so any two sections of the same type match, whatever
        // their positions.
        return oldItems.get(oldItemPosition).type() == newItems.get(newItemPosition).type();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks this only for pairs that areItemsTheSame accepted; false here makes that
        // row bind again.
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }
}
