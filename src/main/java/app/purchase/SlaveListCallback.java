package app.purchase;

import callbacks.ResultListener;
import feed.member.MemberListView;
import alnevel.RitualView;
import mvp.BasePresenter;
import mvp.View2;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.ml.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * kind selects behaviour in two places. transformList filters by product codes for kind 0 and
 * builds a union otherwise. dispatch shows added members for kind 2 and habits otherwise.
 * onComplete (the downloaded model file of a facebook ML task) ignores kind.
 */
public final class SlaveListCallback implements ResultListener, BasePresenter.ViewAction, FileDownloadTask.Callback {
    public final List slaves;
    public final int kind;

    public SlaveListCallback(List slaves, int kind) {
        this.kind = kind;
        this.slaves = slaves;
    }

    @Override
    public final Object transformList(Object obj) {
        switch (this.kind) {
            case 0:
                return (List) ((List) obj).stream().filter(new ProductCodeFilter(this.slaves, 0)).collect(Collectors.toList());
            default: {
                // A HashSet union drops duplicates using equals and hashCode. The result order is
                // not preserved.
                Set set = new HashSet();
                set.addAll(this.slaves);
                set.addAll((List) obj);
                return new ArrayList(set);
            }
        }
    }

    @Override
    public final void run(View2 view) {
        switch (this.kind) {
            case 2:
                ((MemberListView) view).showAddedMembers(this.slaves);
                return;
            default:
                ((RitualView) view).showHabits(this.slaves);
                return;
        }
    }

    @Override
    public final void onComplete(File file) {
        List slaves = this.slaves;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(slaves, "$slaves");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        // The master file holds the model weights; a file that does not parse gives no model, and
        // then no rule is loaded.
        Model packedDictionary = Model.Companion.build(file);

        if (packedDictionary != null) {
            // The file name is built from the use case, '_', the version and "_rule", inside the
            // ML directory.
            for (ModelManager.TaskHandler entry : (List<ModelManager.TaskHandler>) slaves) {
                String str4 = entry.getUseCase() + '_' + entry.getVersionId() + "_rule";
                FileDownloadTask.Callback handler = ruleFile -> {
                    entry.setModel(packedDictionary);
                    entry.setRuleFile(ruleFile);
                };
                File file2 = new File(Utils.getMlDir(), str4);
                String url = entry.getRuleUri();
                // A download happens only when a URL exists and the file is absent. The handler
                // then receives the result. Otherwise the local path is loaded directly.
                if (url != null && !file2.exists()) {
                    new FileDownloadTask(url, file2, handler).execute(new String[0]);
                    continue;
                }
                handler.onComplete(file2);
            }
        }
    }
}
