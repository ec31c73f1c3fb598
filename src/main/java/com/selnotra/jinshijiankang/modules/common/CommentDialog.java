/*
 * A chat input dialog that hands trimmed, non-empty text to a listener set by the host. send never
 * clears the input or closes the dialog itself.
 */
package com.selnotra.jinshijiankang.modules.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.utils.ToastUtils;

/**
 * The live room's chat input. An empty message is refused; a message goes to the listener, which
 * closes the dialog once it is sent.
 */
public class CommentDialog extends DialogFragment {

    public interface CommentDialogListener {
        void sendComment(String comment);

        void onTokenExpired();

        void onReconnect();
    }

    /**
     * This may be null. Then a non-empty message goes nowhere, and the empty check still shows its
     * toast.
     */
    private CommentDialogListener listener;
    private EditText inputEdit;

    public static CommentDialog newInstance() {
        return new CommentDialog();
    }

    public void setCommentDialogListener(CommentDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment_input, container, false);
        inputEdit = view.findViewById(R.id.et_comment);
        view.findViewById(R.id.tv_send).setOnClickListener(v -> send());
        return view;
    }

    private void send() {
        // Because of the trim, whitespace-only input counts as empty: "   " shows the
        // empty-comment toast.
        String comment = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtils.show(R.string.str_comment_empty);
            return;
        }
        if (listener != null) {
            listener.sendComment(comment);
        }
    }
}
