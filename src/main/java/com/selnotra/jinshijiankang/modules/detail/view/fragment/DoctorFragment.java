/*
 * Renders the programme's related doctors as rows in a LinearLayout, and a tap on a row opens that
 * doctor's page. setDetailData stores the list and draws it at once if the view exists. Otherwise
 * onViewCreated draws the stored list, so it does not matter whether the data or the view comes
 * first. showDoctors is static and takes the layout and list as arguments, so it holds no fragment
 * state.
 */
package com.selnotra.jinshijiankang.modules.detail.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotra.jinshijiankang.AppRouter;
import com.selnotra.jinshijiankang.R;
import com.selnotra.jinshijiankang.bean.DetailBean;
import com.selnotra.jinshijiankang.bean.DoctorBean;
import com.selnotra.jinshijiankang.modules.base.BaseFragment;
import com.selnotra.jinshijiankang.utils.ImageLoader;

import java.util.List;

/** The programme's doctors; a tap opens the doctor's page. */
public class DoctorFragment extends BaseFragment {

    private List<DoctorBean> doctors;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_detail_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        showDoctors(view.findViewById(R.id.ll_doctors), doctors);
    }

    public void setDetailData(DetailBean.DataBean data) {
        doctors = data.getRelatedDoctor();
        if (getView() != null) {
            showDoctors(getView().findViewById(R.id.ll_doctors), doctors);
        }
    }

    public static void showDoctors(LinearLayout layout, List<DoctorBean> doctors) {
        // Removing old rows first makes repeated calls replace the rows instead of duplicating
        // them; a null list leaves the layout empty.
        layout.removeAllViews();
        if (doctors == null) {
            return;
        }
        for (DoctorBean doctor : doctors) {
            // Inflating with attachToRoot false keeps the parent's layout params, and the row is
            // added explicitly at the end of the loop.
            View row = LayoutInflater.from(layout.getContext()).inflate(R.layout.item_detail_doctor, layout, false);
            ImageLoader.loadAvatar(layout.getContext(), doctor.getDoctorportraintsmall(), row.findViewById(R.id.iv_avatar));
            ((TextView) row.findViewById(R.id.tv_name)).setText(doctor.getDoctorname() + " " + doctor.getDoctorhonor());
            ((TextView) row.findViewById(R.id.tv_hospital)).setText(doctor.getDoctorhospital() + " " + doctor.getDoctordept());
            // The lambda captures this iteration's doctor, so each row opens its own doctor id.
            row.setOnClickListener(v -> AppRouter.openDoctorDetail(v.getContext(), doctor.getDoctorsid()));
            layout.addView(row);
        }
    }
}
