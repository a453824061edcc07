/*
 * Builds a rounded white alert entirely in code: an optional bold title, a centred message, a
 * divider, then a row of one or two equal-width buttons. Builder collects the texts, a colour
 * resource and OnBtnClick listeners, and build turns the listeners into Runnables for the
 * constructor. Each button dismisses the dialog before calling its Runnable. The window background
 * is cleared and the width set to 80% of the screen, so only the rounded drawable shows.
 */
package com.renneza.baselib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renneza.baselib.utils.DensityUtils;

/**
 * A centred alert with a title, a message and one or two buttons. A button closes the dialog,
 * then runs its listener if one was set. Without a second button text only the first button is
 * shown.
 */
public class CommonDialog extends Dialog {

    /**
     * The first button is always grey, and GREY also colours the message.
     */
    private static final int GREY = Color.parseColor("#666666");
    /**
     * Colour of the second button when no colour resource is given.
     */
    private static final int BLUE = Color.parseColor("#4A71EB");

    /**
     * Kept as a field so subclasses can reach the message view after construction.
     */
    protected final TextView contentView;

    /**
     * Callers go through Builder; subclasses can pass texts and Runnables directly. A null or
     * empty title leaves out the title view, and a null or empty first-button text becomes "确定".
     */
    protected CommonDialog(Context context, CharSequence title, CharSequence content, String firstBtnText,
                           String secondBtnText, int secondBtnColorRes, Runnable onFirst, Runnable onSecond) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converted once and reused as the padding of the title and the message.
        int dp16 = DensityUtils.dp2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(context, 10));
        root.setBackground(background);

        // Without a title, the message sits directly at the top with its full 16dp padding.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(Color.parseColor("#333333"));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(dp16, dp16, dp16, 0);
            root.addView(titleView, matchWrap());
        }

        contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(GREY);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dp16, dp16, dp16, dp16);
        root.addView(contentView, matchWrap());

        // A view 1px high acts as the horizontal divider between the message and the buttons.
        root.addView(line(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 gives each button an equal share: one button fills the row, and
        // two split it in half.
        buttons.addView(button(context, firstBtnText, GREY, onFirst), weighted());
        if (!TextUtils.isEmpty(secondBtnText)) {
            // A divider 1px wide appears only when there is a second button.
            buttons.addView(line(context), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            // 0 means no colour was chosen, since resource ids are never 0; a given id is resolved
            // here and must exist, or getColor throws.
            int color = secondBtnColorRes != 0 ? ContextCompat.getColor(context, secondBtnColorRes) : BLUE;
            buttons.addView(button(context, secondBtnText, color, onSecond), weighted());
        }
        root.addView(buttons, matchWrap());

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Clears the default window background so that only the rounded drawable shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // For example, a screen 1080px wide gives a dialog 864px wide; the height follows the
            // content.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(Context context, String text, int color, Runnable onClick) {
        TextView button = new TextView(context);
        button.setText(TextUtils.isEmpty(text) ? "确定" : text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(context, 13);
        button.setPadding(0, padding, 0, padding);
        // Dismisses first, so the dialog is already closing when the listener runs; without a
        // listener the button only closes the dialog.
        button.setOnClickListener(v -> {
            dismiss();
            if (onClick != null) {
                onClick.run();
            }
        });
        return button;
    }

    /**
     * Used for both dividers; the caller's LayoutParams decide whether it is a horizontal or a
     * vertical line.
     */
    private static View line(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return line;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static LinearLayout.LayoutParams weighted() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    /**
     * A button's listener.
     */
    public interface OnBtnClick {
        void onClick();
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String content;
        private String firstBtnText;
        private String secondBtnText;
        /**
         * Stays 0 until setSecondBntTextColor is called, which selects the BLUE default.
         */
        private int secondBtnColorRes;
        private OnBtnClick onFirstBtnClick;
        private OnBtnClick onSecondBtnClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setFirstBtnText(String firstBtnText) {
            this.firstBtnText = firstBtnText;
            return this;
        }

        public Builder setSecondBtnText(String secondBtnText) {
            this.secondBtnText = secondBtnText;
            return this;
        }

        /**
         * @param colorRes a colour resource for the second button's text
         */
        public Builder setSecondBntTextColor(int colorRes) {
            this.secondBtnColorRes = colorRes;
            return this;
        }

        public Builder setOnFirstBtnClick(OnBtnClick onFirstBtnClick) {
            this.onFirstBtnClick = onFirstBtnClick;
            return this;
        }

        public Builder setOnSecondBtnClick(OnBtnClick onSecondBtnClick) {
            this.onSecondBtnClick = onSecondBtnClick;
            return this;
        }

        /**
         * Method references adapt each OnBtnClick to a Runnable, and a missing listener stays
         * null. The Builder can be reused, as each call makes a new dialog from the current
         * settings.
         */
        public CommonDialog build() {
            return new CommonDialog(context, title, content, firstBtnText, secondBtnText, secondBtnColorRes,
                    onFirstBtnClick == null ? null : onFirstBtnClick::onClick,
                    onSecondBtnClick == null ? null : onSecondBtnClick::onClick);
        }
    }
}
