/*
 * Adds a second light slot to the single-light marker and inflates a layout that holds both slots.
 * The first light goes through the parent's updateView, and the second is drawn with the same
 * colour and type helpers, so both slots follow the same rules.
 */
package com.pridator.module.v2x.scenario.scene.light;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridator.module.service.utils.ViewUtils;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.V2XRoadLightEntity;
import com.pridator.service.map.marker.IMogoMarker;

public class V2XRoadLight2View extends V2XRoadLight1View {
    private ImageView img_light2;
    private TextView txt_light2;

    public V2XRoadLight2View(Context context) {
        super(context);
    }

    public V2XRoadLight2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public V2XRoadLight2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This runs from the base constructor through dynamic dispatch; img_light2 and txt_light2 have
     * no initializers, so these assignments are kept.
     */
    public V2XRoadLight2View initView() {
        super.initView();
        img_light2 = findViewById(R.id.img_light2);
        txt_light2 = findViewById(R.id.txt_light2);
        return this;
    }

    protected int getLayoutId(){
        // This layout must also hold the first slot's ids, because super.initView looks them up.
        return R.layout.v2x_maker_light_layout2;
    }

    public void updateView(V2XRoadLightEntity.LightDetail light1, V2XRoadLightEntity.LightDetail light2) {
        super.updateView(light1);
        // Each light is checked on its own: a null light2 leaves the second slot unchanged while
        // the first slot still updates.
        if (light2 != null && light2.color != null) {
            txt_light2.setText(String.valueOf(light2.remain));
            setLightImgTxtColor(light2.color, img_light2, txt_light2);
            setLightTypeImg(light2.lightType, img_light2);
        }
    }

    @Override
    public Bitmap getBitmap(int offset) {
        return ViewUtils.fromView(this);
    }

    @Override
    public void setMarker(IMogoMarker marker) {
        mMarker = marker;
    }

    @Override
    public View getView() {
        return this;
    }
}
