/*
 * Lets the user lay a guideline grid over a zoomable photo and returns where that grid sits
 * relative to the image. initView takes a bitmap from IntentHelper and a list of ratio rects from
 * the launching intent, then shows the bitmap in the PhotoView. It hands the rects and the
 * PhotoView to the GuidelinesView overlay. onClickView changes the overlay's rotation, scale type,
 * grid style or line colour, and keeps one icon or dot highlighted in each group. Confirm turns
 * the overlay's rectangle into fractions of the displayed image and returns them as a result;
 * cancel just closes.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.common.presenter.GuidelinesPresenter;
import cn.zenmedor.ipad.modules.platformv2.common.viewfeatures.IGuidelinesVew;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.ui.ColorDotView;
import cn.zenmedor.ipad.ui.GuidelinesView;
import cn.zenmedor.ipad.util.LogUtil;

import com.github.chrisbanes.photoview.OnViewDragListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class GuidelinesActivity extends BaseCompatActivity<GuidelinesPresenter> implements IGuidelinesVew {

    @Bind(R.id.clContaint)
    ConstraintLayout clContaint;
    @Bind(R.id.photo_view)
    PhotoView photoView;
    @Bind(R.id.guidelineView)
    GuidelinesView guidelinesView;
    @Bind(R.id.colorBlack)
    ColorDotView colorBlackDot;
    @Bind(R.id.colorWhite)
    ColorDotView colorWhiteDot;
    @Bind(R.id.colorYellow)
    ColorDotView colorYellowDot;
    @Bind(R.id.colorOrange)
    ColorDotView colorOrangeDot;
    @Bind(R.id.colorRed)
    ColorDotView colorRedDot;
    @Bind(R.id.colorGreen)
    ColorDotView colorGreenDot;
    @Bind(R.id.colorBlue)
    ColorDotView colorBlueDot;
    @Bind(R.id.colorPurple)
    ColorDotView colorPurpleDot;
    @Bind(R.id.ic_mi_1)
    ImageView ic_mi_1;
    @Bind(R.id.ic_mi_2)
    ImageView ic_mi_2;
    @Bind(R.id.ic_mi_3)
    ImageView ic_mi_3;
    @Bind(R.id.ic_mi_4)
    ImageView ic_mi_4;
    @Bind(R.id.ic_mi_5)
    ImageView ic_mi_5;
    @Bind(R.id.ivZiYou)
    ImageView ivZiYou;
    @Bind(R.id.iv1bi1)
    ImageView iv1bi1;
    @Bind(R.id.iv4bi3)
    ImageView iv4bi3;
    @Bind(R.id.ivXuanZhuan)
    ImageView ivXuanZhuan;
    private Bitmap bitmap;
    /**
     * Read from the "hasBitMap" extra, and false when the caller did not set it.
     */
    private boolean hasBitMap;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_guidelines;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hasBitMap = getIntent().getBooleanExtra("hasBitMap", false);
        // Null if the launching intent carries no "RatioRectList" extra. The list is passed
        // straight to the overlay either way.
        ArrayList<GuidelinesView.RatioRect> ratioRectList =
                getIntent().getParcelableArrayListExtra("RatioRectList");
        bitmap = IntentHelper.getBitmap();

        photoView.setMaximumScale(4);
        photoView.setMediumScale(2);
        photoView.setImageBitmap(bitmap);

        guidelinesView.setLineColor(Color.BLACK);
        guidelinesView.setRatioRectList(ratioRectList);
        guidelinesView.setMode(1, photoView);
        // Replaces the black set two lines above. The colour comes from the orange dot's own
        // background, so it matches the dot that is highlighted next.
        guidelinesView.setLineColor(colorOrangeDot.getBgColor());

        // Only highlights are set here. The overlay's grid style and scale type are not set in
        // this method, so they stay at whatever GuidelinesView starts with.
        colorOrangeDot.setSelected(true);
        ic_mi_4.setImageResource(R.drawable.ic_mi_4_sel);
        ivZiYou.setImageResource(R.drawable.ic_ziyou_sel);
        // Each drag stores its deltas in dragX and dragY, overwriting the previous ones. It also
        // logs the display rect and the overlay rect, the two rects that saveGuidelinesImage later
        // compares.
        photoView.setOnViewDragListener(new OnViewDragListener() {
            @Override
            public void onDrag(float dx, float dy) {

                dragX = dx;
                dragY = dy;
                LogUtil.d(GuidelinesActivity.this, "rect:" + photoView.getDisplayRect()
                        + ",scale:" + photoView.getScale());
                LogUtil.d(GuidelinesActivity.this, "mirect:" + guidelinesView.getMiRect());

            }
        });
    }

    private float dragX, dragY;

    @OnClick({R.id.iv_confirm, R.id.iv_cancel, R.id.ivXuanZhuan, R.id.colorBlack, R.id.colorWhite, R.id.colorYellow,
            R.id.colorOrange, R.id.colorRed, R.id.colorGreen, R.id.colorBlue, R.id.colorPurple,
            R.id.ic_mi_1, R.id.ic_mi_2, R.id.ic_mi_3, R.id.ic_mi_4, R.id.ic_mi_5, R.id.ivZiYou, R.id.iv1bi1, R.id.iv4bi3})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivXuanZhuan:
                // Adds 90 degrees per tap without wrapping, so four taps starting from 0 give 360
                // rather than 0.
                guidelinesView.setRotateAngle(guidelinesView.getRotateAngle() + 90);
                break;
            case R.id.iv1bi1:
                // Tapping the scale type already in use returns before resetScaleTypeView. Its
                // highlight is kept, and the overlay is not set to the same type again.
                if (guidelinesView.getScaleType() == GuidelinesView.ScaleTypeEnum.ONE_TO_ONE) return;
                resetScaleTypeView();
                iv1bi1.setImageResource(R.drawable.ic_mi_11_sel);
                guidelinesView.setScaleType(GuidelinesView.ScaleTypeEnum.ONE_TO_ONE);
                break;
            case R.id.iv4bi3:
                if (guidelinesView.getScaleType() == GuidelinesView.ScaleTypeEnum.FOUR_TO_THREE) return;
                resetScaleTypeView();
                iv4bi3.setImageResource(R.drawable.ic_mi_43_sel);
                guidelinesView.setScaleType(GuidelinesView.ScaleTypeEnum.FOUR_TO_THREE);
                break;
            case R.id.ivZiYou:
                if (guidelinesView.getScaleType() == GuidelinesView.ScaleTypeEnum.FREE) return;
                resetScaleTypeView();
                ivZiYou.setImageResource(R.drawable.ic_ziyou_sel);
                guidelinesView.setScaleType(GuidelinesView.ScaleTypeEnum.FREE);
                break;
            case R.id.ic_mi_5:
                // Grid styles have no already-selected check. Tapping the current style clears and
                // re-highlights its icon and sets the same type again.
                resetMiTypeView();
                ic_mi_5.setImageResource(R.drawable.ic_mi_5_sel);
                guidelinesView.setMiType(GuidelinesView.MiTypeEnum.SQUARE_16_MI);
                break;
            case R.id.ic_mi_4:
                resetMiTypeView();
                ic_mi_4.setImageResource(R.drawable.ic_mi_4_sel);
                guidelinesView.setMiType(GuidelinesView.MiTypeEnum.SQUARE_4_MI);
                break;
            case R.id.ic_mi_3:
                resetMiTypeView();
                ic_mi_3.setImageResource(R.drawable.ic_mi_3_sel);
                guidelinesView.setMiType(GuidelinesView.MiTypeEnum.SQUARE_9);
                break;
            case R.id.ic_mi_2:
                resetMiTypeView();
                ic_mi_2.setImageResource(R.drawable.ic_mi_2_sel);
                guidelinesView.setMiType(GuidelinesView.MiTypeEnum.SQUARE_4);
                break;
            case R.id.ic_mi_1:
                resetMiTypeView();
                ic_mi_1.setImageResource(R.drawable.ic_mi_1_sel);
                guidelinesView.setMiType(GuidelinesView.MiTypeEnum.SQUARE);
                break;
            // Each colour case clears all dots before selecting one, so exactly one dot stays
            // selected. Black and white use platform constants; the other colours come from
            // resources.
            case R.id.colorBlack:
                resetColorDotView();
                colorBlackDot.setSelected(true);
                guidelinesView.setLineColor(Color.BLACK);
                break;
            case R.id.colorWhite:
                resetColorDotView();
                colorWhiteDot.setSelected(true);
                guidelinesView.setLineColor(Color.WHITE);
                break;
            case R.id.colorYellow:
                resetColorDotView();
                colorYellowDot.setSelected(true);
                guidelinesView.setLineColor(getResources().getColor(R.color.colorYellow));
                break;
            case R.id.colorOrange:
                resetColorDotView();
                colorOrangeDot.setSelected(true);
                guidelinesView.setLineColor(getResources().getColor(R.color.orange));
                break;
            case R.id.colorRed:
                resetColorDotView();
                colorRedDot.setSelected(true);
                guidelinesView.setLineColor(getResources().getColor(R.color.red));
                break;
            case R.id.colorGreen:
                resetColorDotView();
                colorGreenDot.setSelected(true);
                guidelinesView.setLineColor(getResources().getColor(R.color.colorGreen));
                break;
            case R.id.colorBlue:
                resetColorDotView();
                colorBlueDot.setSelected(true);
                guidelinesView.setLineColor(getResources().getColor(R.color.colorBlue));
                break;
            case R.id.colorPurple:
                resetColorDotView();
                colorPurpleDot.setSelected(true);
                guidelinesView.setLineColor(getResources().getColor(R.color.colorPurple));
                break;
            // Finishing without setResult gives the caller RESULT_CANCELED and no extras.
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.iv_confirm:
                saveGuidelinesImage();
                break;
        }
    }


    /**
     * Restores the unselected drawable on all three scale icons. Callers then apply the chosen
     * icon's selected drawable, so calling this first is what keeps a single highlight.
     */
    private void resetScaleTypeView(){
        iv4bi3.setImageResource(R.drawable.ic_mi_43);
        iv1bi1.setImageResource(R.drawable.ic_mi_11);
        ivZiYou.setImageResource(R.drawable.ic_ziyou);
    }

    private void resetMiTypeView() {
        ic_mi_1.setImageResource(R.drawable.ic_mi_1);
        ic_mi_2.setImageResource(R.drawable.ic_mi_2);
        ic_mi_3.setImageResource(R.drawable.ic_mi_3);
        ic_mi_4.setImageResource(R.drawable.ic_mi_4);
        ic_mi_5.setImageResource(R.drawable.ic_mi_5);
    }

    private void resetColorDotView() {
        colorBlackDot.setSelected(false);
        colorWhiteDot.setSelected(false);
        colorYellowDot.setSelected(false);
        colorOrangeDot.setSelected(false);
        colorRedDot.setSelected(false);
        colorGreenDot.setSelected(false);
        colorBlueDot.setSelected(false);
        colorPurpleDot.setSelected(false);
    }

    /**
     * Treats both rects as sharing one coordinate space. Subtracting the image's left and top and
     * dividing by its size gives positions relative to the image. For example, an image shown at
     * (100, 50, 500, 350) and a grid at (200, 125, 400, 275) give left (200-100)/400 = 0.25, top
     * (125-50)/300 = 0.25, right 0.75 and bottom 0.75. A grid reaching past the image gives values
     * below 0 or above 1. A zero-size display rect gives infinite or NaN fractions, because float
     * division does not throw.
     */
    private void saveGuidelinesImage() {
        RectF miRect = guidelinesView.getMiRect();
        RectF srcRect = photoView.getDisplayRect();
        LogUtil.d(this, "miRect:" + miRect + ",srcRect" + srcRect);
        // Express the guideline rect as fractions of the displayed image rect
        float left = (miRect.left - srcRect.left) / srcRect.width();
        float top = (miRect.top - srcRect.top) / srcRect.height();
        float right = (miRect.right - srcRect.left) / srcRect.width();
        float bottom = (miRect.bottom - srcRect.top) / srcRect.height();
        // The grid style is sent as its enum ordinal, so reordering MiTypeEnum changes what a
        // stored value means. The colour is the overlay's currently selected line colour.
        GuidelinesView.RatioRect ratioRect = new GuidelinesView.RatioRect(new RectF(left, top, right, bottom),
                guidelinesView.getMiType().ordinal(), guidelinesView.getSelectLineColor());
        // Returns the rect under the "RatioRect" key with RESULT_OK and then closes. The bitmap
        // itself is not sent back.
        Intent intent = new Intent();
        intent.putExtra("RatioRect", ratioRect);
        setResult(RESULT_OK, intent);
        finish();

    }
}
