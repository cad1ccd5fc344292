/*
 * Draws one traffic-light signal as a map marker: a countdown number and an icon whose background
 * gives the colour and whose image gives the direction. Constructors inflate the layout returned
 * by getLayoutId() and look up its views in initView(). Subclasses override both methods to add
 * more slots, and they draw each extra light with the same colour and type helpers. getBitmap()
 * takes a snapshot of the whole view for use as the marker image.
 */
package com.pridator.module.v2x.scenario.scene.light;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridator.module.service.marker.IMarkerView;
import com.pridator.module.service.utils.ViewUtils;
import com.pridator.module.v2x.R;
import com.pridator.module.v2x.entity.V2XRoadLightEntity;
import com.pridator.service.map.marker.IMogoMarker;

public class V2XRoadLight1View extends LinearLayout implements IMarkerView {
    protected Context mContext;
    private ImageView img_light;
    private TextView txt_light;

    protected IMogoMarker mMarker;
    public V2XRoadLight1View(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public V2XRoadLight1View(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public V2XRoadLight1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }
    /**
     * Every constructor calls this, so a subclass's override runs inside this class's constructor,
     * before the subclass's own field initializers; any field it assigns must keep no initializer,
     * or that value would be reset afterwards.
     */
    public V2XRoadLight1View initView() {
        LayoutInflater.from(mContext).inflate(getLayoutId(), this);
        img_light = findViewById(R.id.img_light);
        txt_light = findViewById(R.id.txt_light);
        return this;
    }

    /**
     * A subclass's layout must still contain img_light and txt_light, because initView looks them
     * up.
     */
    protected int getLayoutId(){
        return R.layout.v2x_maker_light_layout;
    }

    public void updateView(V2XRoadLightEntity.LightDetail light) {
        // A null light or colour leaves the previous display as it was. For example, remain 12,
        // color "Y" and lightType 1 give the text "12" in yellow on the yellow background with the
        // left icon.
        if (light != null && light.color != null) {
            txt_light.setText(String.valueOf(light.remain));
            setLightImgTxtColor(light.color, img_light, txt_light);
            setLightTypeImg(light.lightType, img_light);
        }
    }

    protected void setLightTypeImg(int lightType, ImageView img_light) {
        // Values 0, 1 and 2 pick the road, left and right icons; any other value keeps the image
        // that was set before.
        if (lightType == 0) {
            img_light.setImageResource(R.drawable.icon_light_road);
        } else if (lightType == 1) {
            img_light.setImageResource(R.drawable.icon_light_left);
        } else if (lightType == 2) {
            img_light.setImageResource(R.drawable.icon_light_right);
        }
    }

    protected void setLightImgTxtColor(String color, ImageView img_light, TextView text_light) {
        if ("R".equals(color)) {
            img_light.setBackgroundResource(R.drawable.icon_light_red);
            text_light.setTextColor(getResources().getColor(R.color.v2x_lihght_red));
        } else if ("Y".equals(color)) {
            img_light.setBackgroundResource(R.drawable.icon_light_yellow);
            text_light.setTextColor(getResources().getColor(R.color.v2x_lihght_yellow));
        } else if ("G".equals(color)) {
            img_light.setBackgroundResource(R.drawable.icon_light_green);
            text_light.setTextColor(getResources().getColor(R.color.v2x_lihght_green));
        } else {
            img_light.setBackgroundResource(R.drawable.icon_light_red);
            text_light.setTextColor(getResources().getColor(R.color.v2x_lihght_red));
        }

    }


    @Override
    public Bitmap getBitmap(int offset) {
        // The offset is ignored; the bitmap shows the view as it is now.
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
