/*
 * Draws a line chart on a custom Android view: series of floats plotted over evenly spaced
 * columns, with alternating background bands, optional axes and grid lines, percent Y labels,
 * optional filled areas, shadowed segments and bitmap point markers. The constructors store one
 * series and its X labels through setData, onMeasure records the view size in chartWidth and
 * chartHeight, and onDraw computes X and Y grid positions and paints each layer from back to
 * front. drawYLabels also sets maxValue, which computeSeriesPoints divides by, so the labels must
 * be drawn before the points are computed. All settings are read again at each draw.
 */
package com.melvitix.jnbankphone.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.melvitix.jnbankphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线统计图
 */
public class LineChartView extends View {
	private Context context;
	private int chartWidth;// 组件宽度
	private int chartHeight;// 组件高度
	private int chartBackgroundColor = Color.WHITE;// 背景颜色
	private int bandColor1 = Color.rgb(Integer.parseInt("e7", 16),
			Integer.parseInt("e7", 16), Integer.parseInt("e9", 16));// 斑马线第一阶段颜色
	private int bandColor2 = Color.rgb(Integer.parseInt("4d", 16),
			Integer.parseInt("af", 16), Integer.parseInt("ea", 16));// 斑马线第二阶段颜色
	private int areaColor = Color.rgb(Integer.parseInt("45", 16),
			Integer.parseInt("64", 16), Integer.parseInt("bf", 16));// 区域填充色
	private int gridColor = Color.rgb(Integer.parseInt("a9", 16),
			Integer.parseInt("d8", 16), Integer.parseInt("f5", 16));// 坐标网格颜色
	private int defaultLineColor = Color.WHITE;// 默认线段颜色
	private int shadowColor = Color.rgb(Integer.parseInt("1a", 16),
			Integer.parseInt("49", 16), Integer.parseInt("84", 16));// 线段阴影颜色
	private String unitSuffix = "";// 第一个纵坐标标签的单位后缀
	private List<List<Float>> seriesValues;// 系列数据
	private List<Integer> pointIcons;// 系列数据点图标
	private List<Integer> lineColors;// 线段颜色
	private List<String> xLabels;// X轴标签
	private List<String> yLabels;// Y轴标签
	private boolean showLeftAxis = false;// 是否显示左侧Y轴
	private boolean showXAxis = true;// 是否显示X轴
	private boolean showHorizontalGrid = true;// 是否显示横向线
	private boolean showVerticalGrid = false;// 是否显示竖向线
	private boolean fillArea = false;// 是否将区域填充色
	private boolean visible = false;// 组件是否显示
	private boolean useLabelPadding = true;// 是否使用标签边距
	/**
	 * Overwritten by setData with the label count; it must be at least 2 because computeXPositions
	 * divides by pointCount - 1, and xLabels must hold at least this many entries.
	 */
	private int pointCount = 7;// 横坐标系列数据点数目
	/**
	 * Must be at least 2, since computeYPositions divides the plot height by yLabelCount - 1.
	 */
	private int yLabelCount = 6;// 纵坐标线数目
	private int topPadding = 30;// 上边距
	private int leftPadding = 70;// 左边距
	private int rightPadding = 30;// 右边距
	private int bottomPadding = 50;// 下边距
	private int labelGap = 10;// 坐标与标签之间的间距
	/**
	 * Largest series value plus 0.5, rebuilt by drawYLabels on every onDraw; it scales each value
	 * into the plot height.
	 */
	private float maxValue = 0;// 最大值

	/**
	 * 传入系列数据与X轴标签
	 * 
	 * @param context
	 * @param attrs
	 * @param xValues
	 *            系列数据
	 * @param xText
	 *            X轴标签
	 */
	public LineChartView(Context context, AttributeSet attrs,
			List<Float> xValues, List<String> xText) {
		super(context, attrs);
		this.context = context;
		setData(xValues, xText);
	}

	public LineChartView(Context context, List<Float> xValues, List<String> xText) {
		super(context);
		this.context = context;
		setData(xValues, xText);
	}

	/**
	 * Keeps xValues itself as the single series and copies xText, so pointCount equals the label
	 * count; three default line colours are set because drawLines reads lineColors by series
	 * index.
	 */
	private void setData(List<Float> xValues, List<String> xText) {
		seriesValues = new ArrayList<List<Float>>();
		xLabels = new ArrayList<String>();
		pointCount = xText.size();
		for (int i = 0; i < xText.size(); i++) {
			xLabels.add(xText.get(i));
		}
		this.lineColors = new ArrayList<Integer>();
		this.lineColors.add(Color.WHITE);
		this.lineColors.add(Color.GREEN);
		this.lineColors.add(Color.YELLOW);
		seriesValues.add(xValues);

	}

	/**
	 * 测量控件尺寸
	 * 
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The local names are crossed: the height spec feeds measureWidth and the width spec feeds
		// measureHeight, then the arguments are swapped back, so the view width comes from
		// widthMeasureSpec (450 when UNSPECIFIED) and the height from heightMeasureSpec (300 when
		// UNSPECIFIED).
		int width = measureWidth(heightMeasureSpec);
		int height = measureHeight(widthMeasureSpec);
		setMeasuredDimension(height, width);
		// All compute and draw methods take their geometry from these two fields, not from
		// getWidth or getHeight.
		chartWidth = height;
		chartHeight = width;
	}

	/**
	 * AT_MOST is taken at its full limit, the same as EXACTLY; only UNSPECIFIED falls back to 300.
	 */
	private int measureWidth(int measureSpec) {
		int result = 300;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		return result;
	}

	/**
	 * Same rule as measureWidth, with a 450 pixel fallback.
	 */
	private int measureHeight(int measureSpec) {
		int result = 450;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.AT_MOST || specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		}
		return result;
	}

	/**
	 * 绘制图形
	 * 
	 * @param canvas
	 */
	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Reset so drawYLabels finds the maximum of the current data; otherwise the previous
		// maximum, already raised by 0.5, would carry over and grow by 0.5 each frame.
		maxValue = 0;
		// Example with a 450 by 300 view, default padding and seven points: span 350 / 6 = 58, X
		// positions 70, 128, ... 418, each with y 220, the plot height.
		List<Point> xPostions = computeXPositions();// 获取坐标数据
		// Y positions run bottom up: with six labels the span is 220 / 5 = 44, giving y 220, 176,
		// 132, 88, 44, 0 relative to topPadding, each with x equal to the plot width 350.
		List<Point> yPositions = computeYPositions();

		canvas.drawColor(chartBackgroundColor);// 绘制图形背景

		drawBackgroundBands(xPostions, canvas);// 绘制图形中的斑马线
		Paint gridPaint = new Paint();
		gridPaint.setColor(gridColor);

		if (showXAxis) {
			int lp = 0;
			if (useLabelPadding) {
				lp = labelGap;
			}
			// Index 0 of yPositions is the lowest line, so the X axis lies on the plot bottom,
			// starting labelGap pixels left of the plot when label padding is on.
			canvas.drawLine(leftPadding - lp, topPadding + yPositions.get(0).y,
					leftPadding + yPositions.get(0).x, topPadding
							+ yPositions.get(0).y, gridPaint);
		}

		if (showLeftAxis) {
			canvas.drawLine(xPostions.get(0).x, topPadding, xPostions.get(0).x,
					topPadding + xPostions.get(0).y, gridPaint);
		}

		if (showVerticalGrid)// 绘制竖向线
		{
			// The first vertical line, at leftPadding, is skipped only when showXAxis is false;
			// otherwise every column gets a line.
			boolean skipDone = showXAxis;
			for (Point p : xPostions) {
				// 验证是否绘制X轴
				if (!skipDone) {
					skipDone = true;
				} else {
					canvas.drawLine(p.x, topPadding, p.x, topPadding + p.y,
							gridPaint);
				}
			}
		}
		if (showHorizontalGrid) {
			// Likewise the bottom horizontal line is skipped only when showLeftAxis is false.
			boolean skipDone = showLeftAxis;
			for (Point p : yPositions)// 绘制横向线
			{
				if (!skipDone) {
					skipDone = true;
				} else {
					int lp = 0;
					if (useLabelPadding) {
						lp = labelGap;
					}
					canvas.drawLine(leftPadding - lp, topPadding + p.y,
							leftPadding + p.x, topPadding + p.y, gridPaint);
				}
			}
		}
		// Must run before computeSeriesPoints because it sets the maxValue that point scaling
		// divides by.
		drawYLabels(yPositions, canvas);

		List<List<Point>> seriesPoints = computeSeriesPoints(xPostions);// 计算系列数据点

		// Layers go fill, lines, then point bitmaps on top, so markers are never covered by
		// segments.
		drawFillArea(canvas, seriesPoints);// 绘制折点之间的填充

		drawLines(canvas, seriesPoints);// 绘制折点之间的线

		drawPoints(canvas, seriesPoints);// 绘制折点

		drawXLabels(xPostions, canvas);// 绘制X轴标签
	}

	/**
	 * 绘制折点之间的填充
	 * 
	 * @param canvas
	 * @param seriesPoints
	 */
	private void drawFillArea(Canvas canvas, List<List<Point>> seriesPoints) {
		if (fillArea) {
			Paint areaPaint = new Paint();
			areaPaint.setAntiAlias(true);
			areaPaint.setColor(areaColor);
			// setAlpha follows setColor because setColor replaces the alpha; 76 of 255 leaves the
			// fill about 30 percent opaque, so overlapping series blend.
			areaPaint.setAlpha(76);

			for (int j = 0; j < seriesPoints.size(); j++) {
				// Each series becomes a closed polygon from the bottom-left plot corner through
				// its points to chartWidth - rightPadding, which can lie a few pixels right of the
				// last column because the column span is truncated.
				Path path = new Path();
				path.moveTo(leftPadding, chartHeight - bottomPadding);
				for (int i = 0; i < seriesPoints.get(j).size(); i++) {
					path.lineTo(seriesPoints.get(j).get(i).x,
							seriesPoints.get(j).get(i).y);
				}
				path.lineTo(chartWidth - rightPadding, chartHeight
						- bottomPadding);
				path.close();
				canvas.drawPath(path, areaPaint);
			}

		}
	}

	/**
	 * 绘制折点
	 * 
	 * @param canvas
	 * @param seriesPoints
	 */
	private void drawPoints(Canvas canvas, List<List<Point>> seriesPoints) {
		Paint pointPaint = new Paint();
		pointPaint.setAntiAlias(true);
		pointPaint.setColor(Color.GREEN);
		for (int j = 0; j < seriesPoints.size(); j++) {
			Bitmap point = null;
			int pointIcon = R.drawable.comm_chart_point;
			// When pointIcons is set it needs an entry for each series index; a null entry falls
			// back to the default drawable.
			if (this.pointIcons != null && pointIcons.get(j) != null) {
				pointIcon = pointIcons.get(j);
			}
			point = BitmapFactory.decodeResource(getResources(), pointIcon);
			for (int i = 0; i < seriesPoints.get(j).size(); i++) {
				// Centres the bitmap on the point: a 20 pixel icon at x 128 gets its left edge at
				// 128 + 0.5 - 10 = 118.5; the half size uses integer division.
				canvas.drawBitmap(point, seriesPoints.get(j).get(i).x + 0.5f
						- point.getWidth() / 2,
						seriesPoints.get(j).get(i).y + 0.5f
								- point.getHeight() / 2, pointPaint);
			}
		}
	}

	/**
	 * 计算系列数据点
	 * 
	 * @param xPostions
	 * @return
	 */
	private List<List<Point>> computeSeriesPoints(List<Point> xPostions) {
		List<List<Point>> seriesPoints = new ArrayList<List<Point>>();
		// With no data a single series of pointCount zeros is stored in the field, so later draws
		// reuse it.
		if (seriesValues == null) {
			seriesValues = new ArrayList<List<Float>>();
			List<Float> list = new ArrayList<Float>();
			for (int i = 0; i < pointCount; i++) {
				list.add((float) 0);
			}
			seriesValues.add(list);
		}
		for (int j = 0; j < seriesValues.size(); j++) {
			List<Point> points = new ArrayList<Point>();
			for (int i = 0; i < seriesValues.get(j).size(); i++) {

				Point p = new Point();
				Float v = seriesValues.get(j).get(i);
				// Value i takes the x of column i, so each series may hold at most pointCount
				// values.
				p.x = xPostions.get(i).x;
				// With plot height 220, topPadding 30 and maxValue 12.5, value 12 gives 12 * 220 /
				// 12.5 = 211.2, truncated to 211, so y = 250 - 211 = 39; value 0 lands on the
				// bottom line at 250.
				p.y = xPostions.get(i).y + topPadding
						- (int) (v * xPostions.get(i).y / maxValue);

				points.add(p);
			}
			seriesPoints.add(points);
		}

		return seriesPoints;
	}

	/**
	 * 绘制折点之间的线
	 * 
	 * @param canvas
	 * @param seriesPoints
	 */
	private void drawLines(Canvas canvas, List<List<Point>> seriesPoints) {
		Paint linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setColor(defaultLineColor);
		linePaint.setStrokeWidth(3.0f);
		// 绘制线的阴影
		Paint shadowPaint = new Paint();
		shadowPaint.setAntiAlias(true);
		shadowPaint.setColor(shadowColor);
		shadowPaint.setStrokeWidth(1f);
		// Alpha is set after the colour so the shadow stays at 178 of 255.
		shadowPaint.setAlpha(178);
		for (int j = 0; j < seriesPoints.size(); j++) {
			// lineColors needs an entry for every series index; a null entry keeps the colour used
			// by the previous series, or defaultLineColor for the first.
			if (lineColors != null && lineColors.get(j) != null) {
				linePaint.setColor(lineColors.get(j));
			}
			// n points give n - 1 segments; each shadow is drawn first, 2 pixels lower and 1 pixel
			// wide, so the 3 pixel line is painted over it and the shadow shows just below.
			for (int i = 0; i < seriesPoints.get(j).size() - 1; i++) {
				// 绘制阴影
				canvas.drawLine(seriesPoints.get(j).get(i).x,
						seriesPoints.get(j).get(i).y + 2, seriesPoints.get(j)
								.get(i + 1).x, seriesPoints.get(j).get(i + 1).y + 2,
						shadowPaint);
				// 绘制线
				canvas.drawLine(seriesPoints.get(j).get(i).x,
						seriesPoints.get(j).get(i).y, seriesPoints.get(j)
								.get(i + 1).x, seriesPoints.get(j).get(i + 1).y,
						linePaint);
			}
		}

	}

	/**
	 * 绘制列间的背景区域
	 * 
	 * @param xPostions
	 * @param canvas
	 */
	private void drawBackgroundBands(List<Point> xPostions, Canvas canvas) {
		Paint bandPaint = new Paint();
		bandPaint.setStyle(Paint.Style.FILL);

		// One band per gap between neighbouring columns, spanning the full plot height; with seven
		// points bands 0, 2 and 4 use bandColor1 at alpha 102 and bands 1, 3 and 5 use bandColor2
		// at alpha 20.
		for (int i = 0; i < pointCount - 1; i++) {
			if (i % 2 == 0) {
				bandPaint.setColor(bandColor1);
				bandPaint.setAlpha(102);
			} else {
				bandPaint.setColor(bandColor2);
				bandPaint.setAlpha(20);
			}
			canvas.drawRect(xPostions.get(i).x, topPadding,
					xPostions.get(i + 1).x, chartHeight - bottomPadding,
					bandPaint);
		}
	}

	/**
	 * 绘制纵坐标标签
	 * 
	 * @param yPositions
	 *            纵坐标位置
	 * @param canvas
	 */
	private void drawYLabels(List<Point> yPositions, Canvas canvas) {
		Paint textPaint = new Paint();
		textPaint.setColor(Color.BLACK);

		// Without data the labels are 100 / i for i from 1 to yLabelCount (100, 50, 33, 25, 20, 16
		// for six) and maxValue stays 0.
		if (seriesValues == null) {
			yLabels = new ArrayList<String>();
			for (int i = 1; i <= yLabelCount; i++) {
				yLabels.add(String.valueOf(100 / i));
			}
		} else {
			// The scan starts from 0 and then adds 0.5, so maxValue is at least 0.5 when no value
			// is positive, and the largest value sits just below the top grid line.
			for (int j = 0; j < seriesValues.size(); j++) {
				for (int i = 0; i < seriesValues.get(j).size(); i++) {
					if (seriesValues.get(j).get(i) > maxValue) {
						maxValue = seriesValues.get(j).get(i);
					}
				}
			}
			maxValue += 0.5f;
			yLabels = new ArrayList<String>();

			for (int i = 0; i < yLabelCount; i++) {
				// Labels are evenly spaced from 0 to maxValue and truncated: a maximum of 12 gives
				// maxValue 12.5, step 2.5, and labels 0.0%, 2.0%, 5.0%, 7.0%, 10.0%, 12.0%.
				int vals = (int) (i * ((maxValue) / (yLabelCount - 1)));
				yLabels.add(String.valueOf(vals) + ".0%");
			}
		}
		// Label i pairs with yPositions i, so index 0 is the bottom label; text starts labelGap
		// plus leftPadding / 3 left of the plot, at 70 - 10 - 23 = 37 with defaults.
		for (int i = 0; i < yLabelCount; i++) {
			int lp = 0;
			if (useLabelPadding) {
				lp = labelGap;
			}
			if (i != 0) {
				canvas.drawText(yLabels.get(i), leftPadding - lp
						- leftPadding / 3, topPadding + yPositions.get(i).y,
						textPaint);
			} else {
				// Only the bottom label carries unitSuffix.
				canvas.drawText(yLabels.get(i) + unitSuffix, leftPadding - lp
						- leftPadding / 3, topPadding + yPositions.get(i).y,
						textPaint);
			}

		}

	}

	/**
	 * 绘制横坐标标签
	 * 
	 * @param xPositions
	 *            横坐标位置数据点集合
	 * @param canvas
	 */
	private void drawXLabels(List<Point> xPositions, Canvas canvas) {
		Paint textPaint = new Paint();
		textPaint.setColor(Color.BLACK);
		// Default labels title1 to titleN are built once and kept in the field when none are set.
		if (xLabels == null) {
			xLabels = new ArrayList<String>();
			for (int i = 1; i <= pointCount; i++) {
				xLabels.add("title" + i);
			}
		}
		for (int i = 0; i < pointCount; i++) {
			// The rotation is 0 degrees, so text stays level; save and restore confine any
			// rotation to one label.
			canvas.save();
			// 旋转文字
			canvas.rotate(0, xPositions.get(i).x, xPositions.get(i).y
					+ topPadding + bottomPadding / 2);
			// Text starts at the column's x with its baseline half the bottom padding below the
			// plot: 30 + 220 + 25 = 275 with defaults.
			canvas.drawText(xLabels.get(i), xPositions.get(i).x,
					xPositions.get(i).y + topPadding + bottomPadding / 2,
					textPaint);
			canvas.restore();
		}
	}

	/**
	 * 计算x轴坐标
	 * 
	 * @return
	 */
	private List<Point> computeXPositions() {
		// Integer division leaves the rounding remainder at the right: 350 / 6 = 58 puts the last
		// column at 418, two pixels short of 420.
		int xPosSpan = (chartWidth - leftPadding - rightPadding)
				/ (pointCount - 1);// 横坐标数据点间隔
		List<Point> xPositions = new ArrayList<Point>();

		for (int i = 0; i < pointCount; i++) {
			Point point = new Point();
			// Every X position carries the plot height as y, which callers use both as the bottom
			// line offset and as the scale for values.
			point.y = chartHeight - bottomPadding - topPadding;// 图表高度减去
																// 下边距、上边距得到坐标轴绘制终点
			point.x = leftPadding + xPosSpan * i;
			xPositions.add(point);
		}
		return xPositions;

	}

	/**
	 * 计算Y轴坐标
	 * 
	 * @return
	 */
	private List<Point> computeYPositions() {
		// Integer division leaves the remainder at the top: a 221 pixel plot still steps by 44, so
		// the top line sits 1 pixel below topPadding.
		int yPosSpan = (chartHeight - bottomPadding - topPadding)
				/ (yLabelCount - 1);
		List<Point> yPositions = new ArrayList<Point>();
		for (int i = 0; i < yLabelCount; i++) {
			Point point = new Point();
			point.x = chartWidth - leftPadding - rightPadding;
			point.y = chartHeight - bottomPadding - topPadding - yPosSpan * i;
			yPositions.add(point);
		}
		return yPositions;
	}

	// 以下是get和set方法

	public boolean isShowLeftAxis() {
		return showLeftAxis;
	}

	public void setShowLeftAxis(boolean showLeftLine) {
		this.showLeftAxis = showLeftLine;
	}

	public boolean isShowXAxis() {
		return showXAxis;
	}

	public void setShowXAxis(boolean showDownLine) {
		this.showXAxis = showDownLine;
	}

	public boolean isFillArea() {
		return fillArea;
	}

	public void setFillArea(boolean fillArea) {
		this.fillArea = fillArea;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getChartWidth() {
		return chartWidth;
	}

	public void setChartWidth(int chartWidth) {
		this.chartWidth = chartWidth;
	}

	public int getChartHeight() {
		return chartHeight;
	}

	public void setChartHeight(int chartHeight) {
		this.chartHeight = chartHeight;
	}

	public int getPointCount() {
		return pointCount;
	}

	/**
	 * Change together with the X label list and the series lengths, since drawing indexes xLabels
	 * and X positions up to this count.
	 */
	public void setPointCount(int dataCount) {
		this.pointCount = dataCount;
	}

	public int getYLabelCount() {
		return yLabelCount;
	}

	/**
	 * Also sets how many entries drawYLabels builds into yLabels on each draw.
	 */
	public void setYLabelCount(int ylabelCount) {
		this.yLabelCount = ylabelCount;
	}

	public boolean isShowHorizontalGrid() {
		return showHorizontalGrid;
	}

	public void setShowHorizontalGrid(boolean showHorizontalGrid) {
		this.showHorizontalGrid = showHorizontalGrid;
	}

	public boolean isShowVerticalGrid() {
		return showVerticalGrid;
	}

	public void setShowVerticalGrid(boolean showVerticalGrid) {
		this.showVerticalGrid = showVerticalGrid;
	}

	public boolean isUseLabelPadding() {
		return useLabelPadding;
	}

	public void setUseLabelPadding(boolean useLabelPadding) {
		this.useLabelPadding = useLabelPadding;
	}

	/**
	 * Overrides the View method to return the chart's own top margin instead of the view's
	 * padding; the left and right overrides below do the same.
	 */
	@Override
	public int getPaddingTop() {
		return topPadding;
	}

	public void setPaddingTop(int topPadding) {
		this.topPadding = topPadding;
	}

	@Override
	public int getPaddingLeft() {
		return leftPadding;
	}

	public void setPaddingLeft(int leftPadding) {
		this.leftPadding = leftPadding;
	}

	@Override
	public int getPaddingRight() {
		return rightPadding;
	}

	public void setPaddingRight(int rightPadding) {
		this.rightPadding = rightPadding;
	}

	public int getBottomPadding() {
		return bottomPadding;
	}

	public void setBottomPadding(int bottomPadding) {
		this.bottomPadding = bottomPadding;
	}

	public int getLabelGap() {
		return labelGap;
	}

	public void setLabelGap(int labelGap) {
		this.labelGap = labelGap;
	}

	public float getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	public List<String> getXLabels() {
		return xLabels;
	}

	public void setXLabels(List<String> xLabels) {
		this.xLabels = xLabels;
	}

	public List<String> getYLabels() {
		return yLabels;
	}

	public void setYLabels(List<String> yLabels) {
		this.yLabels = yLabels;
	}

	public int getChartBgColor() {
		return chartBackgroundColor;
	}

	public void setChartBgColor(int chartBgColor) {
		this.chartBackgroundColor = chartBgColor;
	}

	public int getBandColor1() {
		return bandColor1;
	}

	public void setBandColor1(int bandColor1) {
		this.bandColor1 = bandColor1;
	}

	public int getBandColor2() {
		return bandColor2;
	}

	public void setBandColor2(int bandColor2) {
		this.bandColor2 = bandColor2;
	}

	public int getAreaColor() {
		return areaColor;
	}

	public void setAreaColor(int areaColor) {
		this.areaColor = areaColor;
	}

	public int getGridColor() {
		return gridColor;
	}

	public void setGridColor(int gridColor) {
		this.gridColor = gridColor;
	}

	public int getShadowColor() {
		return shadowColor;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public int getDefaultLineColor() {
		return defaultLineColor;
	}

	public void setDefaultLineColor(int defaultLineColor) {
		this.defaultLineColor = defaultLineColor;
	}

	public String getUnitSuffix() {
		return unitSuffix;
	}

	/**
	 * Appended only to the bottom Y label.
	 */
	public void setUnitSuffix(String unitSuffix) {
		this.unitSuffix = unitSuffix;
	}

	public List<List<Float>> getSeriesValues() {
		return seriesValues;
	}

	/**
	 * Each inner list is one series; lineColors, and pointIcons when used, need at least as many
	 * entries as there are series, since drawLines and drawPoints index them by series.
	 */
	public void setSeriesValues(List<List<Float>> seriesValues) {
		this.seriesValues = seriesValues;
	}

	public List<Integer> getPointIcons() {
		return pointIcons;
	}

	public void setPointIcons(List<Integer> pointIcons) {
		this.pointIcons = pointIcons;
	}

	public List<Integer> getlineColors() {
		return lineColors;
	}

	public void setlineColors(List<Integer> lineColors) {
		this.lineColors = lineColors;
	}

}
