/*
 * Searches the user's collections; only the server path differs from the shared result list.
 */
package com.selnotra.jinshijiankang.modules.search.view.fragment;

/** The signed-in user's collections that match the keyword. */
public class CollectFragment extends ResultListFragment {

    @Override
    protected String path() {
        return "search/collect";
    }
}
