/*
 * Shows an alert whose message is styled text with tappable links. The Builder collects the title,
 * the message, the button labels, the outside-tap rule and the listeners. build() hands these to
 * CommonDialog's constructor, turning each OnBtnClick into a Runnable. The constructor then makes
 * the message view pass taps on to the link spans in the text.
 */
package com.renneza.baselib.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

/**
 * An alert like CommonDialog whose message is styled text with tappable links, such as the
 * privacy notice.
 */
public class PrimaryDialog extends CommonDialog {

    private PrimaryDialog(Context context, String title, CharSequence content, String firstBtnText,
                          String secondBtnText, Runnable onFirst, Runnable onSecond) {
        super(context, title, content, firstBtnText, secondBtnText, 0, onFirst, onSecond);
        // Without LinkMovementMethod the ClickableSpans in the content still draw as links but
        // ignore taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped link from flashing a coloured background.
        contentView.setHighlightColor(Color.TRANSPARENT);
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
        /**
         * The text is held as a SpannableStringBuilder so its spans, and with them the links,
         * reach the dialog; it stays null if setContent is never called.
         */
        private SpannableStringBuilder content;
        /**
         * Defaults to true, so a tap outside the dialog closes it unless the caller turns this
         * off.
         */
        private boolean canceledOnTouchOutside = true;
        private String firstBtnText;
        private String secondBtnText;
        private OnBtnClick onFirstBtnClick;
        private OnBtnClick onSecondBtnClick;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(SpannableStringBuilder content) {
            this.content = content;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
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

        public Builder setOnFirstBtnClick(OnBtnClick onFirstBtnClick) {
            this.onFirstBtnClick = onFirstBtnClick;
            return this;
        }

        public Builder setOnSecondBtnClick(OnBtnClick onSecondBtnClick) {
            this.onSecondBtnClick = onSecondBtnClick;
            return this;
        }

        public PrimaryDialog build() {
            // An unset listener is passed on as null rather than wrapped. The method reference is
            // bound to the listener object held at build time, so a later setOnFirstBtnClick does
            // not change a dialog already built.
            PrimaryDialog dialog = new PrimaryDialog(context, title, content, firstBtnText, secondBtnText,
                    onFirstBtnClick == null ? null : onFirstBtnClick::onClick,
                    onSecondBtnClick == null ? null : onSecondBtnClick::onClick);
            // Applied after construction, on the finished dialog, because the constructor takes no
            // such argument.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return dialog;
        }
    }
}
