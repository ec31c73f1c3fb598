/*
 * Keeps the live room's chat rows in one list that the adapter shows, appending new messages and
 * removing one by its sequence number. Every change runs as a task posted to a main-looper
 * Handler, so the list is touched only on the main thread and changes apply in the order they were
 * posted. After each change, refresh() redraws the whole list and scrolls to its last row.
 */
package com.selnotra.jinshijiankang.modules.living.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.modules.living.adapter.LiveMessageAdapter;
import com.selnotra.jinshijiankang.modules.living.bean.LiveMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat page (portrait): chat rows and enter notices, newest at the bottom. Its
 * methods may be called off the main thread; each change is posted to it.
 */
public class CommentFragment extends BaseFragment {

    /**
     * Owned by this fragment and handed to the adapter. It exists before the view does, so
     * messages posted earlier are shown once the view is built.
     */
    private final List<LiveMessageBean> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecyclerView listView;
    private LiveMessageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = (RecyclerView) inflater.inflate(R.layout.fragment_live_comment, container, false);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiveMessageAdapter(getContext(), messages, false);
        listView.setAdapter(adapter);
        return listView;
    }

    public void addMessage(LiveMessageBean message) {
        handler.post(() -> {
            messages.add(message);
            refresh();
        });
    }

    /**
     * Enter notices go into the same list as chat rows, in arrival order.
     */
    public void addEnterMessage(LiveMessageBean message) {
        addMessage(message);
    }

    /** Removes the message with that sequence number. */
    public void removeMessage(long msgSeq) {
        handler.post(() -> {
            // Only the first row with a matching sequence number is removed, and then the loop
            // returns. If none matches, nothing changes and no refresh happens.
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgSeq() == msgSeq) {
                    messages.remove(i);
                    refresh();
                    return;
                }
            }
        });
    }

    private void refresh() {
        // The adapter is null until onCreateView runs, so changes made before then only update the
        // list, and the adapter built later over the same list shows them.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Keeps the newest row in sight after every change, removals included.
            listView.scrollToPosition(messages.size() - 1);
        }
    }
}
