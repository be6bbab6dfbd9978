/*
 * Charts one class's achievement record, which the list screen passes in. It draws a pie chart of
 * how the class's counts split across score bands, plus a line chart. initView reads the "exams"
 * list, "pos" and "title" from the intent and picks the record. initData then builds both charts
 * from list, pos and achievement, so initView must already have set those fields. The pie
 * description, the centre text and the line data set label also come from list.get(pos).
 */
package cn.zenmedor.ipad.activity.school.achievement;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.pojo.Achievement;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

public class TeaAchievementActivity extends BasicActivity {

    @Bind(R.id.lineChart)
    LineChart mLineChart;
    @Bind(R.id.pieChart)
    PieChart pieChart;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;//标题

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.ly)
    LinearLayout ly;

    /**
     * Replaced by the "exams" extra; pos indexes the charted record within it.
     */
    private List<Achievement> list = new ArrayList<>();
    /**
     * Only achievements gets an initial object; achievement stays null until initView assigns it.
     */
    private Achievement achievement,achievements = new Achievement();
    private int pos = 0 , classId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout that holds the chart, toolbar and ly views the bound fields refer to.
        setContentView(R.layout.activity_organ_teacher_achievement);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        // The cast relies on the sender putting a List of Achievement under "exams", as the class
        // list screen does; if the extra is missing, list.get below throws.
        list = (List<Achievement>) getIntent().getSerializableExtra("exams");
        pos = getIntent().getIntExtra("pos",0);
        // pos defaults to 0, so without the extra the first record is charted.
        achievement = list.get(pos);

        initToolbar(toolbar,false,true,title);
    }

    @Override
    protected void initData() {
        super.initData();
        //设置模版
        initLine();
        initCircle();
    }


    /**
     * Builds the pie data for the chosen record and applies the pie styling to pieChart.
     */
    private void initCircle(){

        PieData pieData = getPieData(list.size(),100);
        showChart(pieChart, pieData);
    }

    private PieData getPieData(int count, float range) {
        ArrayList<String> xValues = new ArrayList<String>();  //xVals用来表示每个饼块上的内容
        // Labels for the five slices, in the same order as the entries below.
        xValues.add("380");
        xValues.add("320~360");
        xValues.add("280~320");
        xValues.add("240~280");
        xValues.add("200");


        float quarterly1;
        float quarterly2;
        float quarterly3;
        float quarterly4;
        float quarterly5;


        // Each slice is one band's count divided by the total. The numerator is cast to float
        // first so this is not integer division: getUp60 of 12 with getTotal of 40 gives 0.3
        // rather than 0.
        quarterly1 =  (float) achievement.getUp60().intValue() / achievement.getTotal().intValue();
        quarterly2 =  (float) achievement.getUp70().intValue() / achievement.getTotal().intValue();
        quarterly3 =  (float) achievement.getUp80().intValue() / achievement.getTotal().intValue();
        quarterly4 =  (float) achievement.getUp90().intValue() / achievement.getTotal().intValue();
        quarterly5 =  (float) achievement.getLow().intValue() / achievement.getTotal().intValue();
        ArrayList<Entry> yValues = new ArrayList<Entry>();//yVals用来表示封装每个饼块的实际数据

        // 饼图数据
        yValues.add(new Entry(quarterly1, 0));
        // The second Entry argument is the x index, which pairs each value with the label at the
        // same position in xValues.
        yValues.add(new Entry(quarterly2, 1));
        yValues.add(new Entry(quarterly3, 2));
        yValues.add(new Entry(quarterly4, 3));
        yValues.add(new Entry(quarterly5, 4));



        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, achievement.getClassname());
        pieDataSet.setSliceSpace(0f); //设置个饼状图之间的距离

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // 饼图颜色
        colors.add(Color.rgb(205, 205, 205));
        colors.add(Color.rgb(114, 188, 223));
        colors.add(Color.rgb(255,123,124 ));
        colors.add(Color.rgb(57, 135, 200));


        pieDataSet.setColors(colors);


        // Converts 5 dp to pixels: on a 320 dpi screen, 5 × 320 / 160 = 10 px, the distance a
        // selected slice moves out.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px); // 选中态多出的长度



        // Pairs the label list with the single pie data set.
        return new PieData(xValues, pieDataSet);
    }



    private void showChart(PieChart pieChart, PieData pieData) {
        pieChart.setHoleColorTransparent(true);


        pieChart.setHoleRadius(60f);  //半径
        // The later call wins, so the hole radius ends at 64 percent of the chart radius.
        pieChart.setHoleRadius(64);  //实心圆

        pieChart.setDescription(list.get(pos).getClassname());

        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字

        pieChart.setDrawHoleEnabled(true);


        pieChart.setRotationAngle(90); // 初始旋转角度

        // enable rotation of the chart by touch  可以手动旋转
        pieChart.setRotationEnabled(true);

        // With percent values on, each slice shows its share of the summed values, so the
        // fractions computed above read as percentages.
        pieChart.setUsePercentValues(true);  //显示成百分比

        pieChart.setCenterText(list.get(pos).getName());  //饼状图中间的文字

        //设置数据
        pieChart.setData(pieData);

        Legend mLegend = pieChart.getLegend();  //设置比例图标示


        //最右边显示

        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        mLegend.setXEntrySpace(7f);
        mLegend.setYEntrySpace(5f);


        // Animates both axes over 1000 ms when the chart first appears.
        pieChart.animateXY(1000, 1000);  //设置动画
    }

    /**
     * Styles the line chart, gives it the passed background colour, attaches the data and then
     * adjusts the legend.
     */
    private void showChart(LineChart lineChart, LineData lineData, int color) {
        lineChart.setDrawBorders(false);  //是否在折线图上添加边框

        // no description text
        lineChart.setDescription("");// 数据描述
        // 如果没有数据的时候，会显示这个，类似listview的emtpyview
        lineChart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable / disable grid background
        lineChart.setDrawGridBackground(false); // 是否显示表格颜色
        // Masking Color.WHITE with 0x70FFFFFF keeps the white RGB and sets alpha to 0x70, about 44
        // percent opacity.
        lineChart.setGridBackgroundColor(Color.WHITE & 0x70FFFFFF); // 表格的的颜色，在这里是是给颜色设置一个透明度

        // enable touch gestures
        lineChart.setTouchEnabled(true); // 设置是否可以触摸

        // enable scaling and dragging
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setScaleEnabled(true);// 是否可以缩放

        // if disabled, scaling can be done on x- and y-axis separately
        lineChart.setPinchZoom(false);

        lineChart.setBackgroundColor(color);// 设置背景

        // add data
        lineChart.setData(lineData); // 设置数据

        // get the legend (only possible after setting data)
        Legend mLegend = lineChart.getLegend(); // 设置比例图标,就是那个一组y的value的

        // modify the legend ...
        mLegend.setForm(Legend.LegendForm.CIRCLE);// 样式
        mLegend.setFormSize(6f);// 图例形状大小
        mLegend.setTextColor(Color.WHITE);// 颜色

        lineChart.animateX(2500); // 立即执行的动画,x轴

    }

    /**
     * Builds count points labelled "0" to count-1. Each y value is Math.random() * range + 3, so
     * with range 100 it lies between 3 and 103.
     */
    private LineData getLineData(int count, float range) {
        ArrayList<String> xValues = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            // x轴显示的数据，这里默认使用数字下标显示
            xValues.add("" + i);
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();

        for (int i = 0; i < count; i++) {
            // y轴的数据
            float value = (float) (Math.random() * range) + 3;
            yValues.add(new Entry(value, i));
        }

        // create a dataset and give it a type
        // y轴的数据集合
        LineDataSet lineDataSet = new LineDataSet(yValues, list.get(pos).getName());

        lineDataSet.setLineWidth(1.75f); // 线宽
        lineDataSet.setCircleSize(3f);// 显示的圆形大小
        lineDataSet.setColor(Color.WHITE);// 显示颜色
        lineDataSet.setCircleColor(Color.WHITE);// 圆形的颜色
        lineDataSet.setHighLightColor(Color.WHITE); // 高亮的线的颜色

        ArrayList<LineDataSet> lineDataSets = new ArrayList<LineDataSet>();
        lineDataSets.add(lineDataSet); // add the datasets

        // create a data object with the datasets
        return new LineData(xValues, lineDataSets);
    }

    private void initLine() {

        // Uses 35 points with range 100, drawn on a background that is the same blue as the second
        // pie colour.
        LineData lineData = getLineData(35, 100);
        showChart(mLineChart, lineData, Color.rgb(114, 188, 223));  //设置一种样式

    }
    

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the menu_right_text items to the toolbar menu before the base class handles the
        // menu.
        getMenuInflater().inflate(R.menu.menu_right_text, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
