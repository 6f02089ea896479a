// Stand-in for Material TabLayout: a row of tab labels. A tap selects the tab and tells the
// listeners (d_2); the selected label is full, the others faded.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    private final ArrayList<f_2> tabs = new ArrayList<>();
    private final ArrayList<d_2> listeners = new ArrayList<>();
    private f_2 selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public f_2 newTab() {
        return new f_2(new TextView(getContext()));
    }

    // The first tab added is selected.
    public void addTab(f_2 tab) {
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setOnClickListener(v -> select(tab));
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mark(selected == null ? tab : selected);
    }

    public void addOnTabSelectedListener(d_2 listener) {
        listeners.add(listener);
    }

    // setScrollPosition: shows the tab at position as selected, without telling the listeners.
    public void j(int position, boolean updateSelectedText, boolean updateIndicator, boolean updateTabs) {
        mark(tabs.get(position));
    }

    private void select(f_2 tab) {
        if (tab == selected) {
            for (d_2 listener : listeners) {
                listener.c();
            }
            return;
        }
        for (d_2 listener : listeners) {
            listener.a();
        }
        mark(tab);
        for (d_2 listener : listeners) {
            listener.b(tab);
        }
    }

    private void mark(f_2 tab) {
        selected = tab;
        for (f_2 each : tabs) {
            each.view.setSelected(each == tab);
            each.view.setAlpha(each == tab ? 1f : 0.6f);
        }
    }

    // A tab: a is its text, view its label.
    public static final class f_2 {
        public CharSequence a;
        public final TextView view;

        f_2(TextView view) {
            this.view = view;
        }

        public f_2 setText(CharSequence text) {
            a = text;
            view.setText(text);
            return this;
        }
    }

    // OnTabSelectedListener: a() when the selected tab loses the selection, b(tab) when tab is
    // selected, c() when the selected tab is tapped again.
    public interface d_2 {
        void a();

        void b(f_2 tab);

        void c();
    }
}
