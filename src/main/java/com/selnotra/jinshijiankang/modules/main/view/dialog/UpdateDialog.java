/*
 * Shows a new-version notice built from the arguments that newInstance stores, and reads them back
 * when the view is created. The listener lives only in a field set through setOnUpdateListener,
 * not in the arguments. The confirm button hands the download address to that listener and closes
 * the dialog only for an update that is not forced, so a forced update stays on screen.
 */
package com.selnotra.jinshijiankang.modules.main.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.VersionBean;
import com.selnotra.jinshijiankang.modules.base.BaseDialog;

/**
 * Tells of a new version: its number and notes, and a button that hands its download address to
 * the listener. "Later" shows only when the update may be put off and is not forced.
 */
public class UpdateDialog extends BaseDialog {

    public interface OnUpdateListener {
        void onUpdate(String url);
    }

    private OnUpdateListener onUpdateListener;

    /**
     * The keys "version" and "can_put_off" must match the ones onCreateView reads. Passing them as
     * fragment arguments rather than through a constructor keeps them with the fragment when the
     * system recreates it.
     */
    public static UpdateDialog newInstance(VersionBean bean, boolean canPutOff) {
        Bundle args = new Bundle();
        args.putSerializable("version", bean);
        args.putBoolean("can_put_off", canPutOff);
        UpdateDialog dialog = new UpdateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // requireArguments throws if the dialog was made without arguments, so newInstance is the
        // required way to create it.
        VersionBean bean = (VersionBean) requireArguments().getSerializable("version");
        View view = inflater.inflate(R.layout.dialog_update, container, false);
        ((TextView) view.findViewById(R.id.tv_update_title)).setText(getString(R.string.home_update_title, bean.getNewVersion()));
        ((TextView) view.findViewById(R.id.tv_update_content)).setText(bean.getDescription());
        View later = view.findViewById(R.id.tv_update_later);
        // Both conditions must hold. For example, canPutOff true with forceUpdate false gives
        // VISIBLE, while forceUpdate true gives GONE whatever canPutOff is.
        later.setVisibility(requireArguments().getBoolean("can_put_off") && !bean.isForceUpdate() ? View.VISIBLE : View.GONE);
        later.setOnClickListener(v -> dismiss());
        // With no listener set, a tap sends nothing. It still dismisses a non-forced update.
        view.findViewById(R.id.tv_update_confirm).setOnClickListener(v -> {
            if (onUpdateListener != null) {
                onUpdateListener.onUpdate(bean.getUpdateUrl());
            }
            if (!bean.isForceUpdate()) {
                dismiss();
            }
        });
        return view;
    }
}
