/*
 * Shows read-only device and app details in text views. The views are bound in onViewCreated and
 * filled by setInfo on every onResume, each value read from VehicleInfoEventsPresenter. The
 * fragment itself serves as the presenter's view type.
 */
package com.pridator.module.v2x.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pridator.commons.mvp.MvpFragment;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.presenter.VehicleInfoEventsPresenter;

public class V2XVehicleInfoEventsFragment extends MvpFragment<V2XVehicleInfoEventsFragment, VehicleInfoEventsPresenter> {


    private static final String TAG = "VehicleInfo";

    private TextView tvCarModel;
    private TextView tvDeviceId;
    private TextView tvSn;
    private TextView tvCpuInfo;
    private TextView tvAndroidVersion;
    private TextView tvDpi;
    private TextView tvResolution;
    private TextView tvNetwork;
    private TextView tvLocation;
    private TextView tvSocket;
    private TextView tvPackage;
    private TextView tvVersName;
    private TextView tvVersCode;


    @Override
    protected int getLayoutId() {
        return R.layout.module_v2x_event_vehicleinfo;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected VehicleInfoEventsPresenter createPresenter() {
        // The presenter receives this fragment; initViews stays empty because view binding happens
        // in onViewCreated.
        return new VehicleInfoEventsPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up in the view passed in. onResume comes after onViewCreated in the
        // fragment lifecycle, so these fields are set before setInfo uses them.
        tvCarModel = view.findViewById(R.id.tv_car_model);
        tvDeviceId = view.findViewById(R.id.tv_device_id);
        tvSn = view.findViewById(R.id.tv_sn);
        tvCpuInfo = view.findViewById(R.id.tv_cpu_info);
        tvAndroidVersion = view.findViewById(R.id.tv_android_version);
        tvDpi = view.findViewById(R.id.tv_dpi);
        tvResolution = view.findViewById(R.id.tv_resolution);
        tvNetwork = view.findViewById(R.id.tv_network);
        tvLocation = view.findViewById(R.id.tv_location);
        tvSocket = view.findViewById(R.id.tv_socket);
        tvPackage = view.findViewById(R.id.tv_package);
        tvVersName = view.findViewById(R.id.tv_vers_name);
        tvVersCode = view.findViewById(R.id.tv_vers_code);
    }

    @Override
    public void onResume() {
        super.onResume();
        setInfo();
    }

    /**
     * Re-reads all thirteen values from the presenter on every call, with none cached here, so
     * each resume shows whatever the presenter returns at that moment.
     */
    private void setInfo() {
        tvCarModel.setText(mPresenter.getModel());
        tvDeviceId.setText(mPresenter.getDeviceId());
        tvSn.setText(mPresenter.getSn());
        tvCpuInfo.setText(mPresenter.getCpuInfo());
        tvAndroidVersion.setText(mPresenter.getAndroidVersion());
        tvDpi.setText(mPresenter.getDpi());
        tvResolution.setText(mPresenter.getScreenResolution());
        tvNetwork.setText(mPresenter.getNetStatus());
        tvLocation.setText(mPresenter.getLocation());
        tvSocket.setText(mPresenter.getSocket());
        tvPackage.setText(mPresenter.getPackage());
        tvVersName.setText(mPresenter.getVersionName());
        tvVersCode.setText(mPresenter.getVersionCode());
    }


}
