/*
 * Draws one day's slice of a two-line temperature chart: one dot for the day temperature and one
 * for the night temperature, with a ℃ label above the day dot and below the night dot. Dot heights
 * come from a max and min temperature shared by all cells. When a neighbouring day is given, a
 * half-segment runs from each dot to the cell edge at the midpoint height, so adjacent cells form
 * continuous lines. setWeather stores the data and triggers a redraw; nothing is drawn before it
 * is called. The constructors chain into one that reads styled attributes first and then builds
 * the paints from them.
 */
package cn.norrerix.ott.app.ui.weather;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.bangtv.ott.R;
import cn.norrerix.ott.app.bean.WeatherBean;

public class WeatherView extends View {

    //画笔
    private TextPaint textPaint;
    /**
     * Paints are built once in initPaint from the attribute values.
     */
    private Paint dotPaint;//点状
    private Paint highTemLinePaint;//上线
    private Paint lowTemLinePaint;//下线

    //属性
    private  WeatherBean.ForecastBean weatherBean;//当前天气
    /**
     * A null neighbour means no line segment is drawn on that side.
     */
    private  WeatherBean.ForecastBean preWeatherBean;//前一天天气
    private  WeatherBean.ForecastBean nextWeatherBean;//后一天天气

    private float dotRadius;//点半径
    private int dotColor;//点颜色

    /**
     * Used both as the gap between a dot and its label and as a margin at the top and bottom of
     * the chart.
     */
    private float textDotPadding;//文本距离点的距离

    private float temTextSize;//温度文本大小
    private int temTextColor;//温度文本字体颜色

    private int highTemLineColor;//高温线颜色
    private int lowTemLineColor;//低温线颜色
    private float lineWidth;//线宽度

    /**
     * Vertical scale: maxTem maps to the top of the usable area and minTem to the bottom.
     */
    private int maxTem;//最高温度
    private int minTem;//最低温度



    /**
     * Each attribute falls back to a default when absent: sp_30 text size, white colours, dp_5 dot
     * radius, dp_3 padding, dp_1 line width. recycle must come after the last read.
     */
    private void initAttribute(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.WeatherView, defStyleAttr, 0);
        temTextSize = typedArray.getDimension(R.styleable.WeatherView_temTextSize,
                getResources().getDimension(R.dimen.sp_30));
        temTextColor = typedArray.getColor(R.styleable.WeatherView_temTextColor,
                Color.WHITE);

        highTemLineColor = typedArray.getColor(R.styleable.WeatherView_highTemLineColor,
                Color.WHITE);
        lowTemLineColor = typedArray.getColor(R.styleable.WeatherView_lowTemLineColor,
                Color.WHITE);


        dotRadius = typedArray.getDimension(R.styleable.WeatherView_dotRadius,
                getResources().getDimension(R.dimen.dp_5));
        dotColor = typedArray.getColor(R.styleable.WeatherView_dotColor,
                Color.WHITE);

        highTemLineColor = typedArray.getColor(R.styleable.WeatherView_highTemLineColor,
                Color.WHITE);
        lowTemLineColor = typedArray.getColor(R.styleable.WeatherView_lowTemLineColor,
                Color.WHITE);
        dotColor = typedArray.getColor(R.styleable.WeatherView_dotColor,
                Color.WHITE);

        textDotPadding = typedArray.getDimension(R.styleable.WeatherView_textDotPadding,
                getResources().getDimensionPixelOffset(R.dimen.dp_3));

        lineWidth = typedArray.getDimension(R.styleable.WeatherView_lineWidth,
                getResources().getDimensionPixelOffset(R.dimen.dp_1));
        typedArray.recycle();


    }

    /**
     * Must run after initAttribute, since it copies the field values into the paints; changing
     * those fields later does not update the paints.
     */
    private void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(temTextSize);
        textPaint.setColor(temTextColor);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        highTemLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highTemLinePaint.setStyle(Paint.Style.STROKE);
        highTemLinePaint.setColor(highTemLineColor);
        highTemLinePaint.setStrokeWidth(lineWidth);


        lowTemLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowTemLinePaint.setStyle(Paint.Style.STROKE);
        lowTemLinePaint.setColor(lowTemLineColor);
        lowTemLinePaint.setStrokeWidth(lineWidth);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (weatherBean == null) {
            return;
        }
        float textHeight;//文本高度

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fm.top is negative, so this is the full label height: for example, top −28 and bottom 7
        // give 35.
        textHeight = fm.bottom-fm.top;

        // Reserves a label band plus padding at both the top and bottom, so labels above the
        // highest dot and below the lowest stay inside. For example, height 300, padding 3 and
        // text height 35 give 300 − 76 = 224.
        float canvasUseHeight = canvas.getHeight()-(textDotPadding+textHeight)*2;//canvas可用于画图的高度

        // For example, 224 / (25 − 8) ≈ 13.18 px per degree. When max equals min, the float
        // division gives Infinity or NaN, so unitHeight is forced to 0 and every dot sits on the
        // top line of the usable area.
        float unitHeight = canvasUseHeight / (maxTem - minTem);//每度对应的高度
        if (maxTem == minTem) {
            unitHeight = 0;
        }

        //获得day点坐标
        float y = textDotPadding+textHeight+(maxTem - weatherBean.getTempDayParsed()) * unitHeight;
        //绘制day点
        canvas.drawCircle(canvas.getWidth() / 2, y, dotRadius, dotPaint);
        //绘制day文本
        String tempDayText=weatherBean.getTempDay()+"℃";
        float tempTextWidth= textPaint.measureText(tempDayText);//文本宽度
        float x = (canvas.getWidth() - tempTextWidth) / 2;//居中显示
        // The baseline is raised by fm.bottom so the bottom of the text sits textDotPadding above
        // the top of the dot.
        canvas.drawText(tempDayText,x, y - dotRadius -textDotPadding- fm.bottom, textPaint);
        //获得night点坐标
        float y2 = textDotPadding+textHeight+(maxTem - weatherBean.getTempNightParsed()) * unitHeight ;
        //绘制night点
        canvas.drawCircle(canvas.getWidth() / 2, y2, dotRadius, dotPaint);
        //绘制night文本
        String tempNightText=weatherBean.getTempNight()+"℃";
        // Subtracting the negative fm.top puts the top of the text textDotPadding below the bottom
        // of the dot. The x position from the day label is reused.
        canvas.drawText(tempNightText, x,y2+textDotPadding+dotRadius - fm.top, textPaint);


        // Each line runs from the centre dot to the left edge at the average of the two days'
        // heights. The previous cell draws its right half to the same height, so the halves meet;
        // for example, y 38 and preY 100 meet at 69.
        if (preWeatherBean != null) {
            //获得day点坐标
            float preY = textDotPadding+textHeight+(maxTem - preWeatherBean.getTempDayParsed()) * unitHeight ;
            //绘制day线
            canvas.drawLine(canvas.getWidth() / 2, y, 0, (preY + y) / 2, highTemLinePaint);
            //获得night点坐标
            float preY2 = textDotPadding+textHeight+(maxTem - preWeatherBean.getTempNightParsed()) * unitHeight;
            //绘制night线
            canvas.drawLine(canvas.getWidth() / 2, y2, 0 , (preY2 + y2) / 2, lowTemLinePaint);
        }

        // Mirrors the left side: the right half ends at the right edge, at the height where the
        // next cell's left half starts.
        if (nextWeatherBean != null) {
            //获得day点坐标
            float nextY = textDotPadding+textHeight+(maxTem - nextWeatherBean.getTempDayParsed()) * unitHeight;
            //绘制day线
            canvas.drawLine(canvas.getWidth() / 2, y, canvas.getWidth() , (nextY + y) / 2, highTemLinePaint);
            //获得night点坐标
            float nextY2 = textHeight+textDotPadding+(maxTem - nextWeatherBean.getTempNightParsed()) * unitHeight;
            //绘制night线
            canvas.drawLine(canvas.getWidth() / 2, y2, canvas.getWidth() , (nextY2 + y2) / 2, lowTemLinePaint);
        }

    }

    /**
     * @param weatherBean     当前天气
     * @param preWeatherBean  前一天天气
     * @param nextWeatherBean 后一天天气
     * @param maxTem          列表内的最高温度
     * @param minTem          列表内的最低温度
     */
    public void setWeather(@NonNull WeatherBean.ForecastBean weatherBean, WeatherBean.ForecastBean preWeatherBean,
                           WeatherBean.ForecastBean nextWeatherBean,@NonNull int maxTem, @NonNull int minTem) {
        // Equal values are allowed and handled in onDraw; only max below min is rejected.
        if (maxTem < minTem) {
            throw new IllegalArgumentException("最高温度不能小于最低温度.");
        }
        this.weatherBean = weatherBean;
        this.preWeatherBean = preWeatherBean;
        this.nextWeatherBean = nextWeatherBean;

        this.maxTem = maxTem;
        this.minTem = minTem;

        // The adapter calls this on every bind, so a recycled view is redrawn with its new day's
        // data.
        invalidate();
    }


    /**
     * The shorter constructors delegate down to the three-argument one, so attributes and paints
     * are always initialised.
     */
    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute(context, attrs, defStyleAttr);
        initPaint();
    }
}
