// Stand-in for Flipboard's bottomsheet-commons IntentPickerSheetView (not served): a sheet that
// lists the activities able to handle an intent and reports the one picked.
package com.flipboard.bottomsheet.commons;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IntentPickerSheetView extends LinearLayout {

    public interface Filter {
        boolean include(ActivityInfo info);
    }

    public interface OnIntentPickedListener {
        void onIntentPicked(ActivityInfo activityInfo);
    }

    /** One activity that can handle the intent. */
    public static class ActivityInfo {
        public Drawable icon;
        public final String label;
        public final ComponentName componentName;
        public final ResolveInfo resolveInfo;

        public ActivityInfo(ResolveInfo resolveInfo, CharSequence label, ComponentName componentName) {
            this.resolveInfo = resolveInfo;
            this.label = label.toString();
            this.componentName = componentName;
        }

        public Intent getConcreteIntent(Intent intent) {
            Intent concreteIntent = new Intent(intent);
            concreteIntent.setComponent(componentName);
            return concreteIntent;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    private final Intent intent;
    private final OnIntentPickedListener listener;
    private final ListView listView;
    private Filter filter = info -> true;
    private Comparator<ActivityInfo> sortMethod = (a, b) -> a.label.compareTo(b.label);

    public IntentPickerSheetView(Context context, Intent intent, String title, OnIntentPickedListener listener) {
        super(context);
        this.intent = intent;
        this.listener = listener;
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
        listView = new ListView(context);
        addView(listView);
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public void setSortMethod(Comparator<ActivityInfo> sortMethod) {
        this.sortMethod = sortMethod;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PackageManager packageManager = getContext().getPackageManager();
        List<ActivityInfo> infos = new ArrayList<>();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            ActivityInfo info = new ActivityInfo(resolveInfo, resolveInfo.loadLabel(packageManager), componentName);
            if (filter.include(info)) {
                info.icon = resolveInfo.loadIcon(packageManager);
                infos.add(info);
            }
        }
        Collections.sort(infos, sortMethod);
        // This stub shows each activity as a plain list row with only its label text from
        // toString, and the icon loaded above is never drawn, unlike bottomsheet-commons, whose
        // picker lays the activities out in a grid with their icons.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, infos));
        listView.setOnItemClickListener((parent, view, position, id) -> listener.onIntentPicked(infos.get(position)));
    }
}
