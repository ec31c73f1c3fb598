/* Stand-in for the ENViews download view GSYVideoPlayer shows while loading (the library is not served): a plain view, shown and hidden. */
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ENDownloadView extends View {

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
