/*
 * Holds the view only through a WeakReference, so getView returns null after detachView or once
 * the view is collected, and callers must check it.
 */
package com.selnotra.jinshijiankang.modules.base;

import java.lang.ref.WeakReference;

/** A screen's server calls; it hands each result to the attached view while the view lives. */
public class BasePresenter<V> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        viewRef = null;
    }

    protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
