/*
 * Draws its own text line by line, using the line breaks computed by the TextView layout. On every
 * line except the last, the spare width is spread across the gaps between characters so both edges
 * line up. onDraw sets the shared lineY baseline and viewWidth before calling drawJustifiedLine,
 * which reads them. The final line and lines ending in a newline are drawn plain from the left
 * edge. A leading two-space INDENT and a leading pair of U+3000 spaces are each drawn as one block
 * ahead of the spread characters.
 */
package com.melvitix.jnbankphone.system.welcome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

    /**
     * Holds the baseline y of the line being drawn; it is reset in each onDraw and advanced by one
     * line height per line.
     */
    private int lineY = 0;

    /**
     * Holds the measured width of the view, refreshed at the start of each onDraw;
     * drawJustifiedLine uses it as the target line width.
     */
    private int viewWidth;

    public static final  String INDENT ="  ";

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so every glyph shown comes from the drawText calls below, in
        // the current text color.
        TextPaint paint = this.getPaint();
        paint.setColor(this.getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = this.getMeasuredWidth();
        String text = (String) getText().toString();
        lineY = 0;
        // The first baseline starts one text size down from the top.
        lineY += getTextSize();
        Layout layout = getLayout();
        if (null != layout) {
            Paint.FontMetrics fm = paint.getFontMetrics();
            int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
            // Line height follows the layout's spacing. For example, ascent -20 and descent 5 give
            // 25, and a multiplier of 1.2 with no extra spacing gives 30.
            textHeight = (int) (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
            for (int i = 0; i < layout.getLineCount(); i++) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
                String line = (String) text.subSequence(lineStart, lineEnd);
                // The last line is never stretched, so a short closing line keeps its natural
                // spacing.
                if (i < layout.getLineCount() - 1) {
                    if (needsJustify(line)) {
                        drawJustifiedLine(canvas, lineStart, line, width);
                    } else {
                        canvas.drawText(line, 0, lineY, paint);
                    }
                } else {
                    canvas.drawText(line, 0, lineY, paint);
                }
                lineY = lineY + textHeight;
            }
        }
    }

    private void drawJustifiedLine(Canvas canvas, int start, String line, float lineWidth) {
        String subLine=line;
        
        float beginPosition = 0f;
        // 行内剩余宽度
        float leftWidth =viewWidth - lineWidth;
        
       // 字符之间的间隔
        float useBlank = 0f;

        boolean drawIndent = startsWithIndent(start, line);
        // 绘制段首缩进
        if (drawIndent) {
            String indent = INDENT;
            float indentWidth = StaticLayout.getDesiredWidth(indent, getPaint());
            canvas.drawText(indent, beginPosition, lineY, getPaint());
            beginPosition += indentWidth;
         // 去掉缩进后的剩余字符
            subLine=line.substring(INDENT.length());
        }
        
        int subIndex=0;
        
        float inletPosition=0;
        // 处理中文双缩进情况
        if (subLine.length() > 2 && subLine.charAt(0)== '\u3000' && subLine.charAt(1)=='\u3000') {
            // The loop skips these two characters (subIndex 2), while inletPosition already holds
            // their width, so the next character starts after them.
            String subIndent = subLine.substring(0, 2);
            float indentWidth = StaticLayout.getDesiredWidth(subIndent, getPaint());
            canvas.drawText(subIndent, beginPosition, lineY, getPaint());
            inletPosition += indentWidth;
            subIndex=2;
        }
        
        if(drawIndent){
            // With an indent, its two spaces are left out of the gap count because they are drawn
            // as one block.
            useBlank=(float) leftWidth / (subLine.length() - 1);
        }else{
            // There is one gap fewer than characters, so the last character ends at the right
            // edge. Example: viewWidth 300, line width 280 and 11 characters give 20 / 10 = 2
            // pixels after each character.
            useBlank=(float) leftWidth / (line.length() - 1);
        }
        
        // Each character is measured and drawn on its own, advancing by its width plus the gap;
        // the indent width is added separately through beginPosition.
        for (int i = subIndex; i < subLine.length(); i++) {
            String fuc = String.valueOf(subLine.charAt(i));
            float wi = StaticLayout.getDesiredWidth(fuc, getPaint());
            canvas.drawText(fuc, beginPosition + inletPosition, lineY, getPaint());
            inletPosition += wi + useBlank;
        }
    }

    // 是不是段首
    private boolean startsWithIndent(int lineStart, String line) {
        // Only the text is checked: a line longer than three characters that starts with two ASCII
        // spaces counts as a paragraph start.
        return line.length() > 3 && line.charAt(0)== ' ' && line.charAt(1)== ' ';
    }

    // 是否需要进行文字塞满
    private boolean needsJustify(String line) {
        // A line ending in a newline closes its paragraph and is drawn unjustified; null and empty
        // lines are also drawn unjustified.
        if (line == null || line.length() == 0 || line.charAt(line.length() - 1)=='\n') {
            return false;
        }
        return true;
    }
}
