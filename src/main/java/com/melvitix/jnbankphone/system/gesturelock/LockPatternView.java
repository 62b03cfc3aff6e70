/*
 * Turns touches into an ordered list of grid cells and paints it. onTouchEvent passes each point
 * to detectAndAddHit, which uses checkForNewHit and addCellToPattern to keep the pattern list and
 * the patternDrawLookup grid in step. onDraw paints from both: a ring for every cell, plus dots
 * and a joining path for chosen cells, and a trailing segment to the finger while a drawing is
 * live. The listener hears cleared on touch-down, start on the first cell, cell-added for each
 * cell, and detected on lift. Callers switch input and the display mode, and the saved state
 * carries the pattern across recreation.
 */
package com.melvitix.jnbankphone.system.gesturelock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melvitix.jnbankphone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture pattern drawn with a finger. A drawing starts on the first cell touched; cells are
 * added as the finger passes over them (a cell jumped over in a straight line is added too), and
 * lifting the finger reports the finished pattern.
 */
public class LockPatternView extends View {

	/**
	 * These are the values the aspect attribute may take; onMeasure squares the view for any other
	 * value, including a missing attribute.
	 */
	private static final String ASPECT_LOCK_WIDTH = "lock_width";
	private static final String ASPECT_LOCK_HEIGHT = "lock_height";

	/**
	 * Unchosen cells use COLOR_DEFAULT; chosen cells and the path use COLOR_CORRECT or
	 * COLOR_WRONG, depending on displayMode.
	 */
	private static final int COLOR_DEFAULT = 0xFFCCCCCC;
	private static final int COLOR_CORRECT = 0xFF3A8ED8;
	private static final int COLOR_WRONG = 0xFFE53935;

	private OnPatternListener onPatternListener;
	/**
	 * Chosen cells in drawing order; the capacity is 9 because each cell can be chosen at most
	 * once.
	 */
	private ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	/**
	 * An entry is true exactly when that cell is in pattern; checkForNewHit reads it to refuse
	 * repeats, and onDraw reads it to colour cells.
	 */
	private boolean[][] patternDrawLookup = new boolean[3][3];
	/**
	 * Last finger position, used as the free end of the path while patternInProgress is true; -1
	 * before any touch.
	 */
	private float inProgressX = -1;
	private float inProgressY = -1;
	private DisplayMode displayMode = DisplayMode.Correct;
	/**
	 * disableInput clears this; while it is false, onTouchEvent returns false for every event.
	 */
	private boolean inputEnabled = true;
	private boolean patternInProgress = false;
	private String aspect;

	private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path currentPath = new Path();

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the aspect attribute once; recycle must come after the read.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
		aspect = a.getString(R.styleable.LockPatternView_aspect);
		a.recycle();
		setClickable(true);
		circlePaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	/**
	 * One of the nine cells. There is one instance per position, so patterns compare with equals.
	 */
	public static class Cell {
		/**
		 * Built once in the static block, so Cell.of always returns the same instance for a
		 * position; of has no bounds check, so a row or column outside 0..2 throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];

		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					CELLS[i][j] = new Cell(i, j);
				}
			}
		}

		private final int row;
		private final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}
	}

	/**
	 * Correct draws the pattern in the normal colour, Wrong in red.
	 */
	public enum DisplayMode {
		Correct, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public void clearPattern() {
		resetPattern();
	}

	public void disableInput() {
		inputEnabled = false;
	}

	public void enableInput() {
		inputEnabled = true;
	}

	/**
	 * Builds a fresh lookup grid and goes back to Correct, so a pattern shown as Wrong is wiped by
	 * the next touch-down; the listener is not told here, so callers do that.
	 */
	private void resetPattern() {
		pattern.clear();
		patternDrawLookup = new boolean[3][3];
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	/**
	 * The width inside the padding is split into three; for example, 300 px wide with 15 px of
	 * padding on each side gives 90 px squares.
	 */
	private float squareWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float squareHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	/**
	 * For example, column 2 with 15 px left padding and 90 px squares gives 15 + 180 + 45 = 240.
	 */
	private float centerX(int column) {
		return getPaddingLeft() + column * squareWidth() + squareWidth() / 2f;
	}

	private float centerY(int row) {
		return getPaddingTop() + row * squareHeight() + squareHeight() / 2f;
	}

	/**
	 * The radius is 60% of half the smaller square side; 90 by 90 squares give 27.
	 */
	private float radius() {
		return Math.min(squareWidth(), squareHeight()) / 2f * 0.6f;
	}

	/**
	 * Returns the cell under (x, y), or null when the point is outside every circle's hit area or
	 * the cell is already part of the pattern.
	 */
	private Cell checkForNewHit(float x, float y) {
		// The hit area is 20% larger than the drawn circle (27 gives 32.4); the scan goes row by
		// row and returns the first unchosen cell whose area holds the point.
		float hitRadius = radius() * 1.2f;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float dx = x - centerX(j);
				float dy = y - centerY(i);
				if (dx * dx + dy * dy <= hitRadius * hitRadius && !patternDrawLookup[i][j]) {
					return Cell.of(i, j);
				}
			}
		}
		return null;
	}

	/**
	 * The grid and the list are updated together; the listener gets the live list, not a copy.
	 */
	private void addCellToPattern(Cell cell) {
		patternDrawLookup[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (onPatternListener != null) {
			onPatternListener.onPatternCellAdded(pattern);
		}
	}

	private void detectAndAddHit(float x, float y) {
		Cell cell = checkForNewHit(x, y);
		if (cell == null) {
			return;
		}
		if (!pattern.isEmpty()) {
			// A straight jump over a middle cell (two rows or columns apart, or a full diagonal)
			// passes through that cell, so it is added first.
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = cell.getRow() - last.getRow();
			int dColumn = cell.getColumn() - last.getColumn();
			// For example, from (0,0) to (2,2), or to (0,2), the middle cell (1,1) or (0,1) is
			// added first. From (0,0) to (2,1), the column difference of 1 rules out a gap, so no
			// cell is added between them.
			if ((Math.abs(dRow) == 2 || Math.abs(dColumn) == 2) && Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
				// Halving a difference of ±2 or 0 gives a step of ±1 or 0, which lands on the
				// middle cell.
				Cell gap = Cell.of(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2);
				if (!patternDrawLookup[gap.getRow()][gap.getColumn()]) {
					addCellToPattern(gap);
				}
			}
		}
		addCellToPattern(cell);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false also means the view does not consume the gesture.
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each touch-down starts from an empty pattern, so an earlier attempt can never be
			// extended.
			resetPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			// Falls through: on the cleared pattern, a first hit starts it as a move would.
		case MotionEvent.ACTION_MOVE:
			// This catches the first cell of a drawing, whether it comes on the touch-down or on a
			// later move, because a touch-down may land between circles.
			int before = pattern.size();
			detectAndAddHit(x, y);
			if (before == 0 && !pattern.isEmpty()) {
				patternInProgress = true;
				if (onPatternListener != null) {
					onPatternListener.onPatternStart();
				}
			}
			// Even when no cell is hit, the finger position is stored and the view redrawn, so the
			// trailing segment follows the finger.
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// A touch that never hit a cell reports nothing. The listener gets a copy, so the
			// reset on the next touch-down leaves its list intact. The pattern stays on screen
			// until that reset or until clearPattern is called.
			if (!pattern.isEmpty()) {
				patternInProgress = false;
				if (onPatternListener != null) {
					onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture drops the cells and never reports them as detected.
			patternInProgress = false;
			resetPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view takes the size the spec allows, then squares it. lock_width keeps the width and
		// caps the height to it, lock_height does the reverse, and by default both become the
		// smaller side; for example, 600 by 900 becomes 600 by 600.
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		if (ASPECT_LOCK_WIDTH.equals(aspect)) {
			height = Math.min(width, height);
		} else if (ASPECT_LOCK_HEIGHT.equals(aspect)) {
			width = Math.min(width, height);
		} else {
			width = height = Math.min(width, height);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = radius();
		// Chosen cells and the path share one colour chosen by displayMode.
		int drawnColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
		// Stroke widths scale with the radius; a radius of 27 gives a 3.375 ring stroke and a 5.4
		// path stroke.
		circlePaint.setStrokeWidth(radius / 8f);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				boolean drawn = patternDrawLookup[i][j];
				circlePaint.setColor(drawn ? drawnColor : COLOR_DEFAULT);
				// The style is reset for every cell, because the dot of the previous chosen cell
				// left the paint in FILL.
				circlePaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(centerX(j), centerY(i), radius, circlePaint);
				if (drawn) {
					circlePaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(centerX(j), centerY(i), radius / 3f, circlePaint);
				}
			}
		}
		if (pattern.isEmpty()) {
			return;
		}
		pathPaint.setColor(drawnColor);
		pathPaint.setStrokeWidth(radius / 5f);
		// The path is emptied and rebuilt from pattern on every frame.
		currentPath.rewind();
		for (int i = 0; i < pattern.size(); i++) {
			Cell cell = pattern.get(i);
			if (i == 0) {
				currentPath.moveTo(centerX(cell.getColumn()), centerY(cell.getRow()));
			} else {
				currentPath.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
			}
		}
		// After lift, patternInProgress is false, so the path ends at the last cell.
		if (patternInProgress) {
			currentPath.lineTo(inProgressX, inProgressY);
		}
		canvas.drawPath(currentPath, pathPaint);
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// Each cell becomes one digit, row * 3 + column, from 0 to 8; the diagonal (0,0), (1,1),
		// (2,2) saves as "048".
		StringBuilder cells = new StringBuilder();
		for (Cell cell : pattern) {
			cells.append(cell.getRow() * 3 + cell.getColumn());
		}
		return new SavedState(superState, cells.toString(), displayMode.ordinal(), inputEnabled);
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// The view is reset first so restored cells don't mix with current ones. Cells are then
		// filled in directly, not through addCellToPattern, so the listener is not called.
		resetPattern();
		for (int i = 0; i < ss.serializedPattern.length(); i++) {
			// Division and remainder invert the key: '5' gives 5, which is row 1, column 2.
			int key = ss.serializedPattern.charAt(i) - '0';
			Cell cell = Cell.of(key / 3, key % 3);
			patternDrawLookup[cell.getRow()][cell.getColumn()] = true;
			pattern.add(cell);
		}
		// The mode is restored by ordinal, so the enum order must match the saved state;
		// patternInProgress is not saved, so a restored pattern draws no trailing segment.
		displayMode = DisplayMode.values()[ss.displayMode];
		inputEnabled = ss.inputEnabled;
	}

	/**
	 * The pattern (cell keys row * 3 + column), the display mode and the input switch survive a
	 * configuration change.
	 */
	static class SavedState extends BaseSavedState {
		/**
		 * The framework reads this CREATOR field to rebuild the state from a Parcel.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

		final String serializedPattern;
		final int displayMode;
		final boolean inputEnabled;

		SavedState(Parcelable superState, String serializedPattern, int displayMode, boolean inputEnabled) {
			super(superState);
			this.serializedPattern = serializedPattern;
			this.displayMode = displayMode;
			this.inputEnabled = inputEnabled;
		}

		SavedState(Parcel in) {
			super(in);
			serializedPattern = in.readString();
			displayMode = in.readInt();
			// The fields must be read in the order writeToParcel writes them; the boolean travels
			// as 1 or 0.
			inputEnabled = in.readInt() == 1;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeString(serializedPattern);
			dest.writeInt(displayMode);
			dest.writeInt(inputEnabled ? 1 : 0);
		}
	}
}
