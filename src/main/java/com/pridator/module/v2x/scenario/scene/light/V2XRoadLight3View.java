/*
 * Adds a third light slot on top of the two-light marker and inflates a layout that holds all
 * three slots. updateView fills the first two slots through the parent and the third with the
 * shared helpers, skipping any slot whose light or colour is null.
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

public class V2XRoadLight3View extends V2XRoadLight2View {

    private ImageView img_light3;
    private TextView txt_light3;

    public V2XRoadLight3View(Context context) {
        super(context);
    }

    public V2XRoadLight3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public V2XRoadLight3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Like the parent's override, this runs during the base constructor, so img_light3 and
     * txt_light3 must stay without initializers.
     */
    public V2XRoadLight3View initView() {
        super.initView();
        img_light3 = findViewById(R.id.img_light3);
        txt_light3 = findViewById(R.id.txt_light3);
        return this;
    }

    protected int getLayoutId(){
        // The layout must also contain the first two slots' ids, because super.initView looks them
        // up.
        return R.layout.v2x_maker_light_layout3;
    }

    public void updateView(V2XRoadLightEntity.LightDetail light1, V2XRoadLightEntity.LightDetail light2, V2XRoadLightEntity.LightDetail light3) {
        // For example, passing (null, l2, l3) leaves slot one unchanged and updates slots two and
        // three.
        super.updateView(light1,light2);
        if (light3 != null && light3.color != null) {
            txt_light3.setText(String.valueOf(light3.remain));
            setLightImgTxtColor(light3.color, img_light3, txt_light3);
            setLightTypeImg(light3.lightType, img_light3);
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
