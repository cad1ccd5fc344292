/*
 * Builds a record marker from a one-image layout and returns its bitmap through fromView. The
 * image comes from the bound TimeMachineBean's source type: 1 selects the record icon and any
 * other value the word icon, decoded once per value into a static soft-reference cache shared by
 * all instances. getView and setMarker do nothing here; output comes only from getBitmap and
 * updateView.
 */
package com.pridator.module.service.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pridator.commons.AbsMogoApplication;
import com.pridator.module.common.entity.MarkerShowEntity;
import com.pridator.module.service.R;
import com.pridator.service.bean.TimeMachineBean;
import com.pridator.service.map.marker.IMogoMarker;
import com.pridator.service.map.marker.MogoMarkerOptions;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class RecordMarkerView extends MapMarkerBaseView {

    /**
     * Keyed by the raw type value, so types 0 and 2 each keep a separate decoded copy of the word
     * icon.
     */
    private static Map<Integer, SoftReference<Bitmap>> sRef = new HashMap<>();

    private ImageView ivRecord;

    public RecordMarkerView(Context context) {
        super(context);
    }

    public RecordMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecordMarkerView(Context context, MarkerShowEntity markerShowEntity, MogoMarkerOptions pOptions) {
        super(context);
        mOptions = pOptions;
        updateView(markerShowEntity);
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_marker_record, this);
        ivRecord = findViewById(R.id.iv_record);
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public void setMarker(IMogoMarker marker) {}

    @Override
    public Bitmap getBitmap(int vehicleType) {
        ivRecord.setImageBitmap(getDefaultRecordBitmapByType(vehicleType));
        return fromView(this);
    }

    @Override
    public void updateView(MarkerShowEntity pMarkerShowEntity) {
        // The bound object must be a TimeMachineBean; its source type picks the icon through the
        // same cache getBitmap uses.
        TimeMachineBean timeMachineBean = (TimeMachineBean) pMarkerShowEntity.getBindObj();
        ivRecord.setImageBitmap(getDefaultRecordBitmapByType(timeMachineBean.getSourceType()));
    }

    private Bitmap getDefaultRecordBitmapByType(int vehicleType) {

        // A missing entry, a cleared soft reference or a recycled bitmap all trigger a fresh
        // decode.
        if (sRef.get(vehicleType) == null ||
                sRef.get(vehicleType).get() == null ||
                sRef.get(vehicleType).get().isRecycled()) {
            sRef.put(vehicleType,
                    new SoftReference<>(BitmapFactory.decodeResource(AbsMogoApplication.getApp().getResources(),
                            vehicleType == 1 ? R.drawable.icon_record_marker : R.drawable.icon_word_marker)));
        }
        return sRef.get(vehicleType).get();
    }
}
