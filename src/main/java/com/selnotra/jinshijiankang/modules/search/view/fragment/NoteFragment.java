package com.selnotra.jinshijiankang.modules.search.view.fragment;

/** The signed-in user's notes that match the keyword. */
public class NoteFragment extends ResultListFragment {

    @Override
    protected String path() {
        return "search/note";
    }
}
