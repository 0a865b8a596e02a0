/*
 * Draws the letters A–Z and "#" in equal bands down the view and turns touches into letters. Each
 * touch event maps its y to a band; a change of band calls the listener and shows the letter in
 * the dialog TextView, while lifting or cancelling hides it and resets the choice.
 */
package com.prilelio.co_home.select_country.country;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** The letter index beside the country list: touching a letter reports it and shows it in the dialog view. */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView dialog;
    /**
     * The band last reported, or -1 when no finger is down; it keeps the listener from firing
     * again while the finger stays in one band.
     */
    private int choose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView dialog) {
        this.dialog = dialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter's baseline sits 0.8 of a band down from the band's top.
        float h = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, h * i + h * 0.8f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With a height of 540, a band is 20 px, and y = 130 gives 130 / 540 * 27 = 6.5, cut to 6,
        // which is "G".
        int c = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (dialog != null) dialog.setVisibility(INVISIBLE);
        } else if (c != choose && c >= 0 && c < LETTERS.length) {
            choose = c;
            if (listener != null) listener.onTouchingLetterChanged(LETTERS[c]);
            if (dialog != null) {
                dialog.setText(LETTERS[c]);
                dialog.setVisibility(VISIBLE);
            }
        }
        // Always consumes the event so moves and the final lift keep arriving here.
        return true;
    }
}
