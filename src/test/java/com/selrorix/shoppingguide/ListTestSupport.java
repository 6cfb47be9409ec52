/*
 * Reads the screen and the data. shown walks fragments depth first and returns the first visible,
 * resumed one of a class. rows splits the data file's lines of one kind into fields. titles binds
 * each adapter position to read goods titles.
 */
package com.selrorix.shoppingguide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1149403.R;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The shown page of a kind in nested pagers, the data file's rows and a goods list's titles.
 */
final class ListTestSupport {

    private ListTestSupport() {
    }

    static <T extends Fragment> T shown(FragmentManager manager, Class<T> kind) {
        for (Fragment f : manager.getFragments()) {
            // The visible hint and resumed state leave out pager pages that exist but are off
            // screen. A fragment is checked before its children.
            if (kind.isInstance(f) && f.getUserVisibleHint() && f.isResumed()) {
                return kind.cast(f);
            }
            T child = shown(f.getChildFragmentManager(), kind);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static List<String[]> rows(String kind) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(AppTestSupport.DATA.toPath())) {
            // Field 0 is the kind itself; for example, "classify\t4\t..." becomes ["classify",
            // "4", ...]. split drops trailing empty fields.
            if (line.startsWith(kind + "\t")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // One holder of view type 0 is reused for every position, so each row must use that type.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.getAdapter().bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }
}
