package cn.zenmedor.ipad.ui;

public interface IGoodView {
    String TEXT = "";
    int TEXT_SIZE = 16;
    int TEXT_COLOR = 0xFF000000;

    /**
     * The default y offset for the dynamical figure
     */
    int DISTANCE = 60;
    /**
     * The default duration of animation
     */
    int DURATION = 800;
    //the numbers of transform
    float FROM_ALPHA = 1.0f;
    float TO_ALPHA = 0.0f;

    int FROM_Y_DELTA = 0;
    /**
     * Over DURATION the figure moves down DISTANCE px while alpha falls from 1 to 0.
     */
    int TO_Y_DELTA = DISTANCE;
}
